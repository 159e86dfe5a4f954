/*
 * Lists the benefits the server returns as tappable rows. init() sets up the title bar and shows
 * the loading state. initData() asks the presenter for the data, and the presenter answers through
 * getPreferentialBenefitsInfo(). That method either rebuilds the rows from the list or switches to
 * the empty state. Each row starts the next screen with its benefit's data.
 */
package com.lorvonix.store.activity.homepage;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.PreferentialBenefitsEnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.WelfareAgencyResponse;
import com.lorvonix.store.presenter.homepage.impl.PreferentialBenefitsPresent;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.view.PreferentialBenefitsView;
import com.lorvonix.store.widget.ItemTextKey;
import com.lorvonix.store.widget.LoadingLayout;

import java.util.List;

/**
 * 特惠福利: one row per benefit the server offers; a row opens MemberCardWelfareActivity with its
 * "type" and "cardId".
 */
public class PreferentialBenefitsActivity extends BaseSwipeBackActivity implements PreferentialBenefitsView {

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.v_benefits)
    LinearLayout benefitsView;

    /**
     * The same object createPresenter() returns, kept with its own type so initData() can call its
     * request method.
     */
    private PreferentialBenefitsPresent benefitsPresent;

    @Override
    protected Presenter createPresenter() {
        // Assigns the field and returns it in one step, so the base class and initData() share one
        // presenter.
        return benefitsPresent = new PreferentialBenefitsPresent(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_preferential_benefits;
    }

    @Override
    protected void init() {
        super.init();
        getTitleBar().setTitleText("特惠福利");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        // NoDoubleClickListener routes taps to onMultiClick, so the back icon simply closes the
        // screen.
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // Loading stays visible until the presenter's callback switches to content or to empty.
        loadingLayout.showLoading();
    }

    @Override
    protected void initData() {
        benefitsPresent.getPreferentialBenefitsInfo();
    }

    @Override
    public void getPreferentialBenefitsInfo(List<WelfareAgencyResponse> benefitsInfo) {
        // Cleared first so a repeated callback replaces the rows instead of appending to them,
        // even when the new list is empty.
        benefitsView.removeAllViews();
        // When CheckUtil reports the list empty, only the empty state is shown and no rows are
        // built.
        if (CheckUtil.isEmpty(benefitsInfo)) {
            loadingLayout.showEmpty();
            return;
        }
        loadingLayout.showContent();
        // The loop variable is final, so each row's listener captures its own benefit and sends
        // that benefit's type and cardId.
        for (final WelfareAgencyResponse benefit : benefitsInfo) {
            ItemTextKey item = new ItemTextKey(this);
            // The row title is the desc of the enum value that PreferentialBenefitsEnum.parse
            // returns for the benefit's type.
            item.setTitle(PreferentialBenefitsEnum.parse(benefit.getType()).desc);
            item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    Intent intent = new Intent(PreferentialBenefitsActivity.this, MemberCardWelfareActivity.class);
                    intent.putExtra("type", benefit.getType());
                    intent.putExtra("cardId", benefit.getCardId());
                    startActivity(intent);
                }
            });
            // Rows are added in the order the server's list gives them.
            benefitsView.addView(item);
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
