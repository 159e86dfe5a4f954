/*
 * Resolves sixteen views from the brand screen into BrandActivity's fields: the header (app bar,
 * toolbar, back icon, title, background, logo and name), two paired remark panels, and the list
 * with its refresh and loading layouts. Construction fills all of them at once, and unbind nulls
 * the same sixteen and leaves this binding unusable.
 */
package com.lorvonix.store.activity.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvonix.store.R;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the brand screen's header, remark views and product list into BrandActivity; every id is
 * required, so a layout missing one throws at bind time.
 */
public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Binds against the decor view, which holds the whole window content; binding before the
    // content view is set finds none of the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target, View source) {
    this.target = target;

    // The list sits under id show_info and the loading layout under loading_layout, the same ids
    // SelectTopictListActivity binds; each view's class in the layout must match the type named
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.show_info, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_top_back, "field 'imgBack'", ImageView.class);
    target.barLayoutBrand = Utils.findRequiredViewAsType(source, R.id.brand_appbar, "field 'barLayoutBrand'", AppBarLayout.class);
    // rlTittle is typed as a Toolbar, not a RelativeLayout, so the layout's toolbar_brand view
    // must be a Toolbar or a subclass.
    target.rlTittle = Utils.findRequiredViewAsType(source, R.id.toolbar_brand, "field 'rlTittle'", Toolbar.class);
    target.tvTopRitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopRitle'", TextView.class);
    target.bgImageView = Utils.findRequiredViewAsType(source, R.id.image_brand_header_bg, "field 'bgImageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.text_brand_header_name, "field 'nameTextView'", TextView.class);
    target.logoImageView = Utils.findRequiredViewAsType(source, R.id.image_brand_header_logo, "field 'logoImageView'", ImageView.class);
    // The remark area has two panels, brand_remark_some and brand_remark_all, each with its own
    // text view and its own toggle image bound in the lines below.
    target.brandRemakSomeView = Utils.findRequiredViewAsType(source, R.id.brand_remark_some, "field 'brandRemakSomeView'", RelativeLayout.class);
    target.brandRemarkSome = Utils.findRequiredViewAsType(source, R.id.brand_remark, "field 'brandRemarkSome'", TextView.class);
    target.brandRemarkAllView = Utils.findRequiredViewAsType(source, R.id.brand_remark_all, "field 'brandRemarkAllView'", RelativeLayout.class);
    target.brandAllRemark = Utils.findRequiredViewAsType(source, R.id.brand_remark_all_text, "field 'brandAllRemark'", TextView.class);
    target.brandRemarkAllButton = Utils.findRequiredViewAsType(source, R.id.brand_remark_all_button, "field 'brandRemarkAllButton'", ImageView.class);
    target.brandRemarkSomeButton = Utils.findRequiredViewAsType(source, R.id.brand_remark_some_button, "field 'brandRemarkSomeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared before the fields are nulled, so any repeat call hits the
    // IllegalStateException.
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must name every field set in the constructor; a field left out here would keep its view
    // after unbind.
    target.recyclerView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.imgBack = null;
    target.barLayoutBrand = null;
    target.rlTittle = null;
    target.tvTopRitle = null;
    target.bgImageView = null;
    target.nameTextView = null;
    target.logoImageView = null;
    target.brandRemakSomeView = null;
    target.brandRemarkSome = null;
    target.brandRemarkAllView = null;
    target.brandAllRemark = null;
    target.brandRemarkAllButton = null;
    target.brandRemarkSomeButton = null;
  }
}
