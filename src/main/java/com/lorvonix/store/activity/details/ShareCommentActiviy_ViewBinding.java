/*
 * Assigns the activity's three annotated view fields from a root view, and unbind sets them back
 * to null. The single-argument constructor uses the activity window's decor view as that root.
 * findRequiredViewAsType throws if an id is missing or has another type, and names the field in
 * its message. unbind throws IllegalStateException when called a second time, because the target
 * has already been cleared.
 */
package com.lorvonix.store.activity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;

public class ShareCommentActiviy_ViewBinding implements Unbinder {
  private ShareCommentActiviy target;

  @UiThread
  public ShareCommentActiviy_ViewBinding(ShareCommentActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCommentActiviy_ViewBinding(ShareCommentActiviy target, View source) {
    this.target = target;

    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.vWechat = Utils.findRequiredViewAsType(source, R.id.wechat_min_layout, "field 'vWechat'", RelativeLayout.class);
    target.getvWechatFriend = Utils.findRequiredViewAsType(source, R.id.wechat_circle_layout, "field 'getvWechatFriend'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareCommentActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgShare = null;
    target.vWechat = null;
    target.getvWechatFriend = null;
  }
}
