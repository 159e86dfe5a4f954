// Stand-in for SwipeToLoadLayout's SwipeToLoadLayout: holds a content view with an optional header
// and footer; setRefreshing(true)/setLoadingMore(true) or a pull at either end call the listeners.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private View header;
    private View footer;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private boolean dragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull needed to start a refresh or a load-more is a fixed 60dp in this stub, while
        // SwipeToLoadLayout by default takes it from the header's or footer's height.
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are picked by type here, as the first child implementing each trigger
        // interface, whereas SwipeToLoadLayout finds its header, content and footer by the ids
        // swipe_refresh_header, swipe_target and swipe_load_more_footer.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof SwipeRefreshTrigger) {
                setRefreshHeaderView(child);
            } else if (footer == null && child instanceof SwipeLoadMoreTrigger) {
                footer = child;
                place(child, Gravity.BOTTOM, loadingMore);
            }
        }
    }

    /** The header is shown at the top only while a refresh runs. */
    public void setRefreshHeaderView(View view) {
        header = view;
        place(view, Gravity.TOP, refreshing);
    }

    private void place(View view, int gravity, boolean shown) {
        if (view != null && view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        }
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** true starts a refresh (header shown, listener told); false ends it. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing || (refresh && (!refreshEnabled || loadingMore))) {
            return;
        }
        refreshing = refresh;
        if (refresh) {
            start(header);
            if (header instanceof SwipeRefreshTrigger) {
                ((SwipeRefreshTrigger) header).onRefresh();
            }
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            stop(header);
        }
    }

    /** true starts a load-more (footer shown, listener told); false ends it. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore || (loadMore && (!loadMoreEnabled || refreshing))) {
            return;
        }
        loadingMore = loadMore;
        if (loadMore) {
            start(footer);
            if (footer instanceof SwipeLoadMoreTrigger) {
                ((SwipeLoadMoreTrigger) footer).onLoadMore();
            }
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            stop(footer);
        }
    }

    /**
     * The trigger is told onPrepare and onRelease back to back with no animation, unlike
     * SwipeToLoadLayout, which scrolls the header or footer into place first.
     */
    private void start(View trigger) {
        if (trigger != null) {
            trigger.setVisibility(VISIBLE);
        }
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onPrepare();
            ((SwipeTrigger) trigger).onRelease();
        }
    }

    private void stop(View trigger) {
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onComplete();
            ((SwipeTrigger) trigger).onReset();
        }
        if (trigger != null) {
            trigger.setVisibility(GONE);
        }
    }

    /** The content is the first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content != null && Math.abs(dy) > touchSlop && !refreshing && !loadingMore) {
                    dragging = dy > 0 ? refreshEnabled && !content.canScrollVertically(-1)
                            : loadMoreEnabled && !content.canScrollVertically(1);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null) {
                    // Only the content follows the finger, at half the drag, and the header and
                    // footer stay hidden with onMove never called, whereas SwipeToLoadLayout pulls
                    // them into view and calls onMove as they move.
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) {
                    content.setTranslationY(0);
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > triggerDistance) {
                        setRefreshing(true);
                    } else if (-dy > triggerDistance) {
                        setLoadingMore(true);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
