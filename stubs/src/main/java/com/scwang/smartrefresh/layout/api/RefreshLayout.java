// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: what the listeners and callers ask of a
// refresh layout (finish the running refresh or load-more, mark that no more data is to come).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
