/*
 * Builds a PopupWindow from a layout resource in one chain. Builder collects the layout, size,
 * animation, touch behaviour and a ViewInterface. create then inflates the layout, makes the
 * window and hands the inflated root to the ViewInterface for binding. setView must be called
 * before create, because the default layoutResId of 0 is no valid resource and inflation throws.
 */
package com.lorvonix.store.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow made by a Builder from a layout, whose views the caller fills in through
 * ViewInterface.getChildView.
 */
public class CommonPopupWindow extends PopupWindow {

    /**
     * Private, so instances come only from Builder.create.
     */
    private CommonPopupWindow(View view, int width, int height) {
        super(view, width, height);
    }

    /**
     * Gets the inflated layout to find and fill its views.
     */
    public interface ViewInterface {
        /**
         * layoutResId is passed along, so one implementation can serve several layouts by
         * switching on it.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means "not set" and leaves the PopupWindow's default animation in place.
         */
        private int animationStyle = -1;
        private boolean outsideTouchable = true;
        private ViewInterface viewInterface;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        /** Pixels, or ViewGroup.LayoutParams.MATCH_PARENT (-1) / WRAP_CONTENT (-2). */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflating with a null parent drops the root's layout_width and layout_height, so the
            // size comes only from width and height.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            CommonPopupWindow window = new CommonPopupWindow(view, width, height);
            if (animationStyle != -1) {
                window.setAnimationStyle(animationStyle);
            }
            // The transparent background keeps the layout's own background visible and lets
            // outside touches close the window on older systems.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(outsideTouchable);
            // Focusable follows outsideTouchable. With true, the window takes focus, so back press
            // and outside taps close it. With false, neither closes it, and outside touches reach
            // the views beneath.
            window.setFocusable(outsideTouchable);
            if (viewInterface != null) {
                // The callback runs after inflation and before the window is shown, so the views
                // exist but are not attached yet.
                viewInterface.getChildView(view, layoutResId);
            }
            return window;
        }
    }
}
