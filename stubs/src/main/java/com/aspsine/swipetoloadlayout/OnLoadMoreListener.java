// Stand-in for SwipeToLoadLayout's OnLoadMoreListener: told when a load-more starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
