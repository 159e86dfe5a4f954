/*
 * Shows the detail of a finished renewal order. init reads orderId from the intent and asks the
 * presenter for the order. The presenter answers through getOrderInfoSuccess, which stores the
 * response, and then initView and showPrice fill in the product, prices, order code, order time
 * and extension note. Long-pressing the order code opens a bubble whose label copies the code to
 * the clipboard. Errors are shown in loadingLayout. The remaining OrderDetailView callbacks do
 * nothing on this screen.
 */
package com.lorvonix.store.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.OrderBaseInfoDto;
import com.lorvonix.store.networkapi.response.OrderConfirmResponse;
import com.lorvonix.store.networkapi.response.OrderConfirmV2Response;
import com.lorvonix.store.networkapi.response.OrderDetailResponse;
import com.lorvonix.store.presenter.order.IOrderDetailPresenter;
import com.lorvonix.store.presenter.order.impl.OrderDetailPresenter;
import com.lorvonix.store.utils.PriceUtils;
import com.lorvonix.store.utils.TextUtils;
import com.lorvonix.store.utils.TimeUtil;
import com.lorvonix.store.view.OrderDetailView;
import com.lorvonix.store.widget.BubblePopupWindow;
import com.lorvonix.store.widget.ItemLinearButton;
import com.lorvonix.store.widget.ItemOrderTextKey;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.ShopInfoView;
import com.ta.utdid2.android.utils.StringUtils;

public class OrderRenewDetailActivity extends BaseSwipeBackActivity implements OrderDetailView {

  @BindView(R.id.loading_layout)
  public LoadingLayout loadingLayout;
  @BindView(R.id.shop_info)
  ShopInfoView shopInfoView;
  @BindView(R.id.order_info)
  LinearLayout infoView;
  @BindView(R.id.tv_order_less_price)
  TextView tvOrderLessPrice;
  @BindView(R.id.renew_order_code)
  TextView renewCode;
  @BindView(R.id.renew_order_time)
  ItemLinearButton renewTime;
  @BindView(R.id.renew_note)
  TextView renewNote;
  @BindView(R.id.item_pack_view)
  ItemOrderTextKey vOrderPackPrice;
  @BindView(R.id.item_card_pack_view)
  ItemOrderTextKey vOrderCardPrice;
  @BindView(R.id.item_order_money_view)
  ItemOrderTextKey vOrderMenoyPrice;
  @BindView(R.id.item_card_price_view)
  ItemOrderTextKey itemOrderCardPrice;

  /**
   * Assigned in createPresenter. initData calls through it, so createPresenter must run before
   * init.
   */
  private IOrderDetailPresenter orderDetailPresenter;

  private String orderId;
  private BubblePopupWindow bubblePopupWindow;

  /**
   * The latest order from the presenter. initView, showPrice and the copy handler all read it, so
   * none of them may run before getOrderInfoSuccess.
   */
  private OrderDetailResponse response;

  @Override
  protected Presenter createPresenter() {
    orderDetailPresenter = new OrderDetailPresenter(this, this);
    return orderDetailPresenter;
  }

  @Override
  protected void init() {
    super.init();
    initTitle();
    bubblePopupWindow = new BubblePopupWindow(this);
    // Passed to the presenter unchanged. It is null when the intent carries no "orderId" extra.
    orderId = getIntent().getStringExtra("orderId");
    initData();
  }

  private void initTitle() {
    getTitleBar().setCommonTitle(0, 0, 0);
    getTitleBar().setTitleText(getResources().getString(R.string.order_detail_renew_info));
    getTitleBar().setTitleLeftIco(R.drawable.button_back);
    getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
      @Override
      public void onMultiClick(View view) {
        finish();
      }
    });
  }

  @Override
  protected void initData() {
    loadingLayout.showContent();
    // The answer comes back through getOrderInfoSuccess, or through showError on failure.
    orderDetailPresenter.getOrderInfoV2(orderId, true);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_renew_detail;
  }

  @Override
  public void showCouponDialog(int type, String orderId) {
  }

  @Override
  public void cancelSuccess() {
  }

  @Override
  public void getOrderInfoSuccess(OrderDetailResponse response) {
    // Stored before initView runs, because initView, showPrice and the click listeners read the
    // field rather than a parameter.
    this.response = response;
    initView();
  }

  private void initView() {
    shopInfoView.setAllPriceHide(false);
    // The status is fixed text and does not depend on any field of the response.
    shopInfoView.setState("交易成功");
    shopInfoView.setBackground(this,R.drawable.gary_edge_line_corner);
    //品牌信息
    if (StringUtils.isEmpty(response.getProductInfo().getBrandInfo().getBrandEnglishName())) {
      //商品信息没有品牌展示商品名称
      shopInfoView.setName(response.getProductInfo().getProductName());
    } else {
      //商品信息有品牌,展示品牌和商品名字
      String name = response.getProductInfo().getBrandInfo().getBrandEnglishName() + "\n"
          + response.getProductInfo().getProductName();
      shopInfoView.setName(name);
    }
    itemOrderCardPrice.setImageViewShow(false);
    // The member card row appears only for a positive amount. Zero or a negative amount hides it.
    if (response.getUserCardMoney() > 0) {
      itemOrderCardPrice.setVisibility(View.VISIBLE);
      itemOrderCardPrice.setInfo(PriceUtils.showPrice(response.getUserCardMoney()));
    } else {
      itemOrderCardPrice.setVisibility(View.GONE);
    }
    // Removes all children of the order info container. Nothing in this method adds any back.
    infoView.removeAllViews();
    shopInfoView.setImage(this, response.getProductInfo().getProductCover());
    //订单费用
    vOrderMenoyPrice.setImageViewShow(false);
    vOrderMenoyPrice.setInfo(PriceUtils.showPrice(response.getOrderMoney()));

    if (StringUtils.isEmpty(response.getTrialPackage().getTrialName())) {
      String days = PriceUtils.showPrice(response.getTrialPackage().getPrice()) + "/" + response.getTrialPackage().getDays() + "天";
    } else {
      response.getTrialPackage().getTrialName();
    }
    showPrice();

    renewCode.setText(response.getOrderCode());
    // The listener reads the response field when the press happens, so a later getOrderInfoSuccess
    // changes the code that gets copied.
    renewCode.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {

        TextView copy = new TextView(OrderRenewDetailActivity.this);
        copy.setText("   复制  ");
        bubblePopupWindow.setBubbleView(copy);
        bubblePopupWindow.show(renewCode, Gravity.TOP, 100.0f);

        // A new label and listener are created on each long press, and the bubble shows the newest
        // one.
        copy.setOnClickListener(new NoDoubleClickListener() {
          @Override
          public void onMultiClick(View view) {
            ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

            // Copies the trimmed order code, so leading or trailing spaces in the response are not
            // copied.
            ClipData mClipData = ClipData.newPlainText("Label", response.getOrderCode().trim());
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtil.toast("已复制");
            bubblePopupWindow.dismiss();
          }
        });
        // The long press is reported as not consumed.
        return false;
      }
    });
    String time = TimeUtil.formatDate(response.getOrderTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm_ss);
    renewTime.setHint(time);

    String note = "<font color=\"#666666\">您的包包租用时间延长%1$s天，延期至</font>"
        + "<font color=\"#089896\">%2$s</font>"
        + "<font color=\"#666666\">前归还即将到期会有短信提示，请放心使用</font>";
    // shown return date is one day after the trial end time
    String date = TimeUtil.formatDate(response.getTrialEndTime() + 86400000L,
        TimeConstant.TimeFormat.TextMMDD);
    // %1$s gets the renewal days and %2$s the date. For example, trialDays 7 and a trial end at
    // 12:00 on 3 May gives "7" and the formatted date of 4 May.
    note = String.format(note, "" + response.getTrialDays(), date);
    renewNote.setText(TextUtils.getHtml(note));

  }

  /**
   * Fills the price rows from the stored response and is called by initView.
   */
  private void showPrice() {

    String cardLessPrice = "此单会员卡权益 已为您节省<font color='#089896'>%s</font>元";
    // The savings line is always filled, even when the card saved nothing.
    cardLessPrice = String.format(cardLessPrice, PriceUtils.showPrice(response.getUserCardRemissionMoney()));
    tvOrderLessPrice.setText(TextUtils.getHtml(cardLessPrice));

    vOrderCardPrice.setImageViewShow(false);
    vOrderCardPrice.setTagImg(this, R.drawable.card_member_v);
    vOrderPackPrice.setImageViewShow(false);
    // The card discount row is visible only when the remission is above zero. Its text is still
    // set on the next line when the row is hidden.
    if (response.getUserCardRemissionMoney() > 0) {
      vOrderCardPrice.setVisibility(View.VISIBLE);
    } else {
      vOrderCardPrice.setVisibility(View.GONE);
    }
    // The minus sign is added here, so the remission is shown as a deduction. An amount of 5 is
    // shown as "-" followed by showPrice's text for 5.
    vOrderCardPrice.setInfo("-" + PriceUtils.showPrice(response.getUserCardRemissionMoney()));
    vOrderPackPrice.setInfo(PriceUtils.showPrice(response.getTrialMoney()));
  }

  @Override
  public void buySuccess(OrderConfirmResponse confirmResponse) {
  }

  @Override
  public void buySuccessV2(OrderConfirmV2Response confirmResponse) {
  }

  @Override
  public void renewSuccess(OrderConfirmV2Response confirmV2Response) {
  }

  @Override
  public void getPayOrderInfo(OrderBaseInfoDto infoDto) {
  }

  @Override
  public void shipOrder() {
  }

  @Override
  public void delete() {
  }

  @Override
  public void showError(int code, String msg) {
    // Hands the code to the base class's error display inside loadingLayout. msg is not used.
    showError(loadingLayout, code);
  }
}
