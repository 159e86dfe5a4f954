// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger: a footer view told when a load-more runs.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
