// Stand-in for SwipeToLoadLayout's SwipeTrigger: the steps a header or footer view is told about
// while SwipeToLoadLayout refreshes or loads more.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
