// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger: a header view told when a refresh runs.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
