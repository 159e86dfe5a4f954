/*
 * Collects contact name, phone, region and street detail, validates them, and sends them through
 * AddressPresenter as a new address or as an update to addressId. init reads the mode from the
 * intent and prefills the fields. initData then fetches the user's phone, but only when adding
 * with no phone passed in. Region text comes from showRegion, fed by the edited address, the
 * picker or the location answer. The presenter calls back into giveUserInfo, localAddress and the
 * two success methods, and the last two end in saved().
 */
package com.lorvonix.store.activity.mine.address;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvonix.picker.listeners.OnMoreItemPickListener;
import com.lorvonix.picker.picker.LinkagePicker;
import com.lorvonix.store.R;
import com.lorvonix.store.base.activity.BaseSwipeBackActivity;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.utils.ViewUtils;
import com.lorvonix.store.event.AddressEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.common.Constants;
import com.lorvonix.store.networkapi.request.UserAddressRequest;
import com.lorvonix.store.networkapi.response.UserAddressListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.user.impl.AddressPresenter;
import com.lorvonix.store.view.AddAddressView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Adds ("type" true, with "phone" prefilled) or edits ("type" false, with "address") a delivery
 * address. The region comes from a province/city/county picker over assets/city.json or from the
 * location button; saving posts AddressEvent and closes.
 */
public class AddAddressActivity extends BaseSwipeBackActivity implements AddAddressView {

    /**
     * Asks the shop server where the user is; the answer carries province, city and area.
     */
    private static final String LOCATION_PATH = "/api/user/address/v1/location";

    @BindView(R.id.shipping_person)
    EditText addressNameEd;
    @BindView(R.id.user_address_ohone_edit)
    EditText addressPhoneEd;
    @BindView(R.id.rl_address)
    RelativeLayout rlAdd;
    @BindView(R.id.address_select_show)
    TextView addressTv;
    @BindView(R.id.address_detail_edit)
    EditText addressDetailEt;
    @BindView(R.id.location_button)
    ImageView localBt;
    @BindView(R.id.cl_add)
    ConstraintLayout clAdd;

    /**
     * Set in createPresenter, which also returns it to the base class.
     */
    private AddressPresenter addressPresenter;
    /**
     * true unless the intent passes "type" false; it picks the title, the prefill, and saveAddress
     * versus changeAddress.
     */
    private boolean isAdd;
    private String addressId;
    /**
     * province, city and area stay null until showRegion runs. save checks only province, so a
     * picked or located region is required before saving.
     */
    private String province;
    private String city;
    private String area;
    /**
     * Parsed from assets/city.json the first time the picker opens and kept for later opens; it is
     * null until then, and stays null if parsing fails.
     */
    private JSONArray regions;

    @Override
    protected Presenter createPresenter() {
        return addressPresenter = new AddressPresenter(this, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init() {
        super.init();
        isAdd = getIntent().getBooleanExtra("type", true);
        getTitleBar().setTitleText(isAdd ? "新增地址" : "编辑地址");
        getTitleBar().setTitleLeftIco(R.drawable.button_back);
        getTitleBar().setTitleLeftOnclickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        clAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                save();
            }
        });
        // In add mode only the phone is prefilled from the intent. In edit mode the passed address
        // fills every field and sets the region, so save() passes its province check without
        // re-picking.
        if (isAdd) {
            addressPhoneEd.setText(getIntent().getStringExtra("phone"));
        } else {
            UserAddressListResponse address = (UserAddressListResponse) getIntent().getSerializableExtra("address");
            addressId = address.getAddressId();
            addressNameEd.setText(address.getContactName());
            addressPhoneEd.setText(address.getContactPhone());
            addressDetailEt.setText(address.getAddressDetail());
            showRegion(address.getProvince(), address.getCity(), address.getArea());
        }
    }

    @Override
    protected void initData() {
        // An empty or absent "phone" extra leaves the field empty, so the user's phone is
        // requested and then filled in by giveUserInfo.
        if (isAdd && StringUtils.isEmpty(addressPhoneEd.getText().toString())) {
            addressPresenter.giveUserInfo();
        }
    }

    private void showRegion(String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        // Plain concatenation with no separator: province A, city B and area C show as "ABC".
        addressTv.setText(province + city + area);
    }

    @OnClick(R.id.rl_address)
    void select() {
        if (regions == null) {
            try {
                InputStream in = getAssets().open("city.json");
                // The \\A delimiter makes next() return the whole stream as one token, so the file
                // is parsed in one piece.
                regions = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
            } catch (Exception e) {
                ToastUtil.toast("地区数据读取失败");
                return;
            }
        }
        // Expects an array of provinces, each with "areaName" and a "cities" array whose entries
        // have "areaName" and a "counties" array. The picker asks for each level by the indexes
        // chosen above it.
        LinkagePicker picker = new LinkagePicker(this, new LinkagePicker.DataProvider() {
            @Override
            public boolean isOnlyTwo() {
                return false;
            }

            @Override
            public List<String> provideFirstData() {
                return names(regions);
            }

            @Override
            public List<String> provideSecondData(int firstIndex) {
                return names(regions.getJSONObject(firstIndex).getJSONArray("cities"));
            }

            @Override
            public List<String> provideThirdData(int firstIndex, int secondIndex) {
                return names(regions.getJSONObject(firstIndex).getJSONArray("cities")
                        .getJSONObject(secondIndex).getJSONArray("counties"));
            }
        });
        picker.setCanLoop(false);
        picker.setOnMoreItemPickListener(new OnMoreItemPickListener() {
            @Override
            public void onItemPicked(Object first, Object second, Object third) {
                showRegion(String.valueOf(first), String.valueOf(second), String.valueOf(third));
            }
        });
        picker.show();
    }

    /**
     * The "areaName" of each entry, in order.
     */
    private static List<String> names(JSONArray areas) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.getJSONObject(i).getString("areaName"));
        }
        return names;
    }

    @OnClick(R.id.location_button)
    void loacl() {
        addressPresenter.loaclAddress(this, Constants.BASE_URL + LOCATION_PATH);
    }

    private void save() {
        // Name, phone and detail are trimmed, so input made only of spaces counts as empty.
        String name = addressNameEd.getText().toString().trim();
        String phone = addressPhoneEd.getText().toString().trim();
        String detail = addressDetailEt.getText().toString().trim();
        // Checks run in order and only the first failure is shown. For example, name "A" with
        // phone "123" gets the phone toast, and the region is never checked.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.toast("请填写收货人");
        } else if (!ViewUtils.isMobileNO(phone)) {
            ToastUtil.toast("请输入正确的手机号");
        } else if (StringUtils.isEmpty(province)) {
            ToastUtil.toast("请选择所在地区");
        } else if (StringUtils.isEmpty(detail)) {
            ToastUtil.toast("请填写详细地址");
        } else {
            UserAddressRequest request = new UserAddressRequest();
            request.setContactName(name);
            request.setContactPhone(phone);
            request.setProvince(province);
            request.setCity(city);
            request.setArea(area);
            request.setAddressDetail(detail);
            // The same request body serves both modes; only the presenter call and addressId
            // differ.
            if (isAdd) {
                addressPresenter.saveAddress(request);
            } else {
                addressPresenter.changeAddress(addressId, request);
            }
        }
    }

    /**
     * The location answer in the server's envelope: {"result": {"province", "city", "area"}}.
     */
    @Override
    public void localAddress(String locaCity) {
        // A missing "result" object leaves the current region unchanged.
        JSONObject located = JSON.parseObject(locaCity).getJSONObject("result");
        if (located != null) {
            showRegion(located.getString("province"), located.getString("city"), located.getString("area"));
        }
    }

    @Override
    public void giveUserInfo(UserResponse userResponse) {
        addressPhoneEd.setText(userResponse.getPhone());
    }

    @Override
    public void changeSuccess() {
        saved();
    }

    @Override
    public void addressSuceess() {
        saved();
    }

    private void saved() {
        ToastUtil.toast("保存成功");
        // The event is posted before finish, so subscribers learn of the change before this screen
        // closes.
        EventBus.getDefault().post(new AddressEvent());
        finish();
    }

    @Override
    public void showCouponDialog(int type, String data) {

    }
}
