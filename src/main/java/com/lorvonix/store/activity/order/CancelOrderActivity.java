/*
 * Shows a two-column grid of recommended products, loaded once through LikePresenter. init() sets
 * up the title bar and the grid, shows the loading state, then requests page 1 of 15 items for the
 * stored user id. The presenter replies through refreshRecommendAndLikeList, which replaces the
 * held list, feeds it to the adapter and shows the content. Tapping an item opens
 * BagProductDetailsActivity with that item's id. Pull-to-refresh and load-more are both switched
 * off.
 */
package com.lorvonix.store.activity.order;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.adapter.CanelOrderAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.view.TwitterRefreshHeaderView;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.like.impl.LikePresenter;
import com.lorvonix.store.view.LikeBagView;
import com.lorvonix.store.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends BaseSwipeBackActivity implements LikeBagView , CanelOrderAdapter.OnClickItemListener {

    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_header)
    public TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
  /**
   * Set by createPresenter(), which must run before init(), because initView() passes this field
   * to the adapter and initData() calls it.
   */
  private LikePresenter presenter;
  private GridLayoutManager layoutManager;
  private CanelOrderAdapter adapter;
  private List<ProductListResponse> recommendList = new ArrayList<>();
  /**
   * Nothing in this class changes the page number, so every request asks for page 1.
   */
  private int pageNum = 1;
  @Override
  protected Presenter createPresenter() {
    presenter = new LikePresenter(this);
    return presenter;
  }

  @Override
  protected void init() {
    super.init();
    initTitle();
    initView();
    // Loading is shown before the request, so the grid stays hidden until the callback calls
    // showContent().
    loadingLayout.showLoading();
    initData();
  }

  @Override
  protected void initData() {
    String userId = PreferenceModel.instance().getUserId();
    // Requests 15 items of page pageNum. The user id is read from preferences on each call.
    presenter.getRecommendAndLikeList(userId ,pageNum , 15);
  }
  void initTitle(){
    getTitleBar().setCommonTitle(View.VISIBLE , View.GONE , View.GONE);
    getTitleBar().setTitleLeftIco(R.drawable.button_back);
    getTitleBar().setTitleLeftOnclickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        finish();
      }
    });
  }
  private void initView(){

    layoutManager = new GridLayoutManager(this,2);
    // the first item spans the full width
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int i) {
        // With 5 items the rows are [0], [1, 2], [3, 4], because position 0 takes both of the
        // grid's 2 columns and every other position takes 1.
        return i == 0?2:1;
      }
    });
    layoutManager.setOrientation(OrientationHelper.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
    // Both gestures are disabled, so the setLoadingMore(false) and setRefreshing(false) calls in
    // the callback only reset the layout's state.
    swipeToLoadLayout.setRefreshEnabled(false);
    swipeToLoadLayout.setLoadMoreEnabled(false);
    adapter = new CanelOrderAdapter(this,this,this,presenter);
    recyclerView.setAdapter(adapter);
    adapter.setOnClickItemListener(this);
    adapter.appendData(recommendList);
  }

  @Override
  protected boolean hasTitleBar() {
    return true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_cancel_order;
  }

  @Override
  public void refreshRecommendAndLikeList(List<ProductListResponse> recommendList,List<ProductListResponse> list) {
    // Content is shown even when recommendList is null; in that case the held list and the grid
    // are left as they were.
    loadingLayout.showContent();
    if(recommendList != null){
      // The held list is cleared and refilled, so each response replaces earlier results instead
      // of adding to them.
      this.recommendList.clear();
      this.recommendList.addAll(recommendList);
      swipeToLoadLayout.setLoadingMore(false);
      swipeToLoadLayout.setRefreshing(false);
      adapter.appendData(recommendList);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void refreshLikeList(List<ProductListResponse> list) {

  }

  @Override
  public void showErrorInfo(int check , String errorContent) {

  }

  @Override public void getRecommendViewLogout(List<ProductListResponse> data) {

  }

  @Override public void showCouponDialog(int type, String ico) {

  }

  @Override
  public void clickiItem(String id) {
    // The adapter calls this with an item id. The id travels under the extra key "productID",
    // which the details screen has to read under that same key.
    Intent intent = new Intent(this,BagProductDetailsActivity.class);
    intent.putExtra("productID",id);
    startActivity(intent);
  }
}
