/*
 * Makes the Back key need two presses within two seconds before the app leaves. The first press
 * arms a deadline and shows a toast. A second press before the deadline either sends the task to
 * the background or finishes the activity and ends the process, depending on the mode chosen at
 * construction.
 */
package com.lorvonix.store.baselib.utils;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Toast;

import store.bag.com.baselib.R;

public class DoubleClickExitUtil {

	private long backTime;
	private boolean isOnKeyBacking;
	private Toast mBackToast;
	private final Activity mActivity;
	/**
	 * When true, the app moves to the background instead of exiting.
	 */
	private boolean MoveBackground;

	public DoubleClickExitUtil(Activity activity) {
		this(activity, false);
	}

	public DoubleClickExitUtil(Activity activity, boolean background) {
		mActivity = activity;
		MoveBackground = background;
	}

	/**
	 * Returns true only for the Back key, so the host activity consumes it; other keys return
	 * false and pass on.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currTime = System.currentTimeMillis();
			// The second press counts only while the deadline set by the first press is still in
			// the future.
			if (isOnKeyBacking && backTime > currTime) {

				if (MoveBackground) {
					mActivity.moveTaskToBack(true);
				} else {
					if (mBackToast != null) {
						mBackToast.cancel();
					}
					mActivity.finish();
					System.gc();
					System.gc();
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(0);
				}
			} else {
				// For example, a press at time t arms a window until t + 2000 ms.
				backTime = currTime + 2000;
				isOnKeyBacking = true;
				// The toast is built once, with text chosen by the mode, and is reused on later
				// presses.
				if (null == mBackToast) {
					int msg = MoveBackground ? R.string.activity_back_click_hide
							: R.string.activity_back_click_exit;
					mBackToast = Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT);
				}
				mBackToast.show();
			}
			return true;
		}
		return false;
	}
}
