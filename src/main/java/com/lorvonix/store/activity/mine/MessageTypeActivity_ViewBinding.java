package com.lorvonix.store.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.MessageTypeItemLayout;

/**
 * Binds the seven required views of MessageTypeActivity. Each lookup throws if its id is missing
 * or has the wrong type.
 */
public class MessageTypeActivity_ViewBinding implements Unbinder {
  private MessageTypeActivity target;

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageTypeActivity_ViewBinding(MessageTypeActivity target, View source) {
    this.target = target;

    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_message, "field 'couponLayout'", MessageTypeItemLayout.class);
    target.logisticsLayout = Utils.findRequiredViewAsType(source, R.id.logistics_message, "field 'logisticsLayout'", MessageTypeItemLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_message, "field 'infoLayout'", MessageTypeItemLayout.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.deposit_message, "field 'depositLayout'", MessageTypeItemLayout.class);
    target.vMarquee = Utils.findRequiredViewAsType(source, R.id.v_marquee, "field 'vMarquee'", ConstraintLayout.class);
    target.tvMarquee = Utils.findRequiredViewAsType(source, R.id.tv_msg_marquee, "field 'tvMarquee'", TextView.class);
    target.tvMarqueeMore = Utils.findRequiredViewAsType(source, R.id.tv_msg_marquee_more, "field 'tvMarqueeMore'", TextView.class);
  }

  /**
   * May be called only once: a second call throws because the target is already cleared. Clearing
   * the fields releases the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MessageTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponLayout = null;
    target.logisticsLayout = null;
    target.infoLayout = null;
    target.depositLayout = null;
    target.vMarquee = null;
    target.tvMarquee = null;
    target.tvMarqueeMore = null;
  }
}
