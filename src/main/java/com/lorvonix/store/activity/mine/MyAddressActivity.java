package com.lorvonix.store.activity.mine;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.mine.address.AddAddressActivity;
import com.lorvonix.store.adapter.MyAddressAdapter;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.SelectAddressEnum;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.LinnearSpaceItemDecoration;
import com.lorvonix.store.event.AddressEvent;
import com.lorvonix.store.event.SelectAddressEvent;
import com.lorvonix.store.event.SelectReceiveAddressEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.listener.DialogEventListener;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.presenter.user.impl.MyAddressPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.DialogUtils;
import com.lorvonix.store.view.MyAddressView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：我的地址列表
 */
public class MyAddressActivity extends BaseSwipeBackActivity implements MyAddressView, MyAddressAdapter.DeleteAddressListener, MyAddressAdapter.EditAddressListener, MyAddressAdapter.ChangeDefaultAddressListener, MyAddressAdapter.OnItemListener {

    private String TAG = MyAddressActivity.class.getName();

    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyAddressPresenter myAddressPresenter;
    private LinearLayoutManager layoutManager;
    private MyAddressAdapter adapter;
    private int selectType = 0;
    private int pageNum = 1;
    private ArrayList<UserAddressListResponse> dataAllList = new ArrayList<>();

    @Override
    protected Presenter createPresenter() {
        myAddressPresenter = new MyAddressPresenter(this);
        return myAddressPresenter;
    }

    @Override
    protected void init() {
        super.init();
        // Decides what a row tap does: 0 only lists addresses, the ORDER and RETURN values post
        // the chosen address and close the screen.
        selectType = getIntent().getIntExtra("type", 0);
        initTitle();
        initView();
        loadingLayout.showLoading();
        initData();
    }

    @Override
    protected void initData() {
        getMyAddressData(pageNum);
    }

    private void initTitle() {
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleText("我的地址");
        getTitleBar().setTitleRightText(R.string.add_address);
        getTitleBar().setTitleRightTextColor(ContextCompat.getColor(MyAddressActivity.this, R.color.btn_end_black));
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                MyAddressActivity.this.finish();
            }
        });
        getTitleBar().setTitleRightOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A "type" of true opens the editor in add mode with the user's phone prefilled;
                // editAddress passes false together with the address.
                Intent intent = new Intent(MyAddressActivity.this, AddAddressActivity.class);
                intent.putExtra("type", true);
                intent.putExtra("phone", UserHelper.getUserResponse().getPhone());
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_address;
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinnearSpaceItemDecoration(30));
        adapter = new MyAddressAdapter(this, selectType);
        recyclerView.setAdapter(adapter);
        adapter.appendData(dataAllList);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from page 1 and drops the held rows before the
                // request.
                pageNum = 1;
                dataAllList.clear();
                getMyAddressData(pageNum);
            }
        });
        adapter.setDeleteAddressListener(this);
        adapter.setEditAddressListener(this);
        adapter.setChangeDefaultAddressListener(this);
        adapter.setOnItemListener(this);

    }

    private void getMyAddressData(int pageNum) {
        // Pages are always requested with a size of 15.
        myAddressPresenter.getMyAddressData(pageNum, 15);
    }

    @Override
    public void refreshMyAddressList(List<UserAddressListResponse> list) {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty or null page shows the empty state and leaves the held list and adapter as they
        // were.
        if (CheckUtil.isEmpty(list)) {
            loadingLayout.setEmptyMessage(R.string.no_address);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();

            // Page 1 replaces the held list and later pages append to it. The adapter is reset and
            // given the whole list each time, not just the new page.
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(list);
            } else {
                dataAllList.addAll(list);
            }
            adapter.initData(false);
            adapter.appendData(dataAllList);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void showError(int code, String message) {
        showError(loadingLayout, code);
    }

    /**
     * After a change of default, page 1 is fetched again so the list reflects the new default.
     */
    @Override
    public void setDefaultSuccess() {
        ToastUtil.toast("设置默认地址成功");
        pageNum = 1;
        getMyAddressData(pageNum);
        Log.d(TAG, "setDefaultSuccess:  设置默认成功");
    }

    @Override
    public void deleteSuccess() {
        pageNum = 1;
        getMyAddressData(pageNum);
        Log.d(TAG, "deleteSuccess: 删除成功");
    }

    @Override
    public void deleteAddress(String addressId) {
        // The address is deleted only after the user confirms; cancelling does nothing.
        DialogUtils.showCommonDialog(this, "您确认删除此地址吗？", "确定", "取消", new DialogEventListener() {
            @Override
            public void setPositiveEvent() {
                myAddressPresenter.deleteAddress(addressId);
            }

            @Override
            public void setNegativeEvent() {

            }
        });

    }

    @Override
    public void editAddress(UserAddressListResponse response) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        intent.putExtra("address", response);
        intent.putExtra("type", false);
        startActivity(intent);
    }

    @Override
    public void setDefaultAddress(String addressId) {
        myAddressPresenter.setDefault(addressId);
    }

    @Override
    protected boolean supportEventBus() {
        return true;
    }

    /**
     * Reloads page 1 when an AddressEvent is posted, for example after an address is added or
     * edited elsewhere. It is received only because supportEventBus returns true.
     */
    @Subscribe
    public void refreshAddreess(AddressEvent event) {
        pageNum = 1;
        getMyAddressData(pageNum);
    }

    /**
     * Tapping a row in list-only mode does nothing; in either selection mode the event is posted
     * before finish so the caller gets it.
     */
    @Override
    public void onItem(UserAddressListResponse response) {
        if (selectType == SelectAddressEnum.ORDER.type) {
            SelectAddressEvent addressEvent = new SelectAddressEvent();
            addressEvent.setId(response.getAddressId());
            addressEvent.selectAddreeById();
            EventBus.getDefault().post(addressEvent);
            finish();
        }else if (selectType == SelectAddressEnum.RETURN.type){
            SelectReceiveAddressEvent selectReceiveAddressEvent = new SelectReceiveAddressEvent();
            selectReceiveAddressEvent.setResponse(response);
            EventBus.getDefault().post(selectReceiveAddressEvent);
            finish();
        }
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }

}
