/*
 * Shows a paged, filterable two-column product grid for one sale type, with a type tab strip, a
 * price toggle, a sort popup, text search and a category/condition filter popup. Filter state
 * lives in static collections on Constants and in FilterConditionsDto, which other screens also
 * change; EventBus events from them trigger reloads here. init wires the views and then calls
 * initData, which for page 1 rebuilds the tab strip through setSelectCheckTop and for later pages
 * goes straight to showBgList; both paths end in presenter.getBagListV4. Presenter results come
 * back through refreshBagList, refreshConditionList, showTopConditions and showError. pageNum,
 * bagSortType, conditionType, websiteName and selectType are the request state shared by every
 * handler, and handlers that change the sort, tab or search text reset pageNum to 1 before
 * requesting.
 */
package com.lorvonix.store.activity.bag;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.adapter.ConditionAdapter;
import com.lorvonix.store.adapter.SelectBagAdapter;
import com.lorvonix.store.adapter.product.SelectProductTypeAdapter;
import com.lorvonix.store.adapter.select.SelectProductMenuAdapter;
import com.lorvonix.store.adapter.select.SelectProductTopAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.baselib.enums.PriceFilterTypeEnum;
import com.lorvonix.store.baselib.enums.SelectTopTypeEnum;
import com.lorvonix.store.baselib.enums.SortTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.baselib.utils.DensityUtil;
import com.lorvonix.store.baselib.utils.DisplayUtil;
import com.lorvonix.store.baselib.utils.ToastUtil;
import com.lorvonix.store.baselib.widget.GridDividerItemDecoration;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dto.filterbag.ConditionsType;
import com.lorvonix.store.dto.filterbag.FilterConditionsDto;
import com.lorvonix.store.event.CategoryEvent;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.event.ProductCollectEvent;
import com.lorvonix.store.event.ProductListEvent;
import com.lorvonix.store.event.SelectCategoryEvent;
import com.lorvonix.store.event.SelectHomeRentEvent;
import com.lorvonix.store.event.SelectLikeEvent;
import com.lorvonix.store.event.SelectWebRentEvent;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.enums.ProductSaleTypeEnum;
import com.lorvonix.store.networkapi.request.ProductConditionRequest;
import com.lorvonix.store.networkapi.request.ProductListRequest;
import com.lorvonix.store.networkapi.request.ProductV4ListRequest;
import com.lorvonix.store.networkapi.response.ProductCondition;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.lorvonix.store.networkapi.response.ProductConditionV2Response;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.networkapi.response.SelectTopTypeResponse;
import com.lorvonix.store.presenter.bag.impl.BagFragPresenter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.view.BagFragView;
import com.lorvonix.store.widget.CommonPopupWindow;
import com.lorvonix.store.widget.LoadingLayout;
import com.lorvonix.store.widget.TextSortView;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包
 */
public class BagSelectItemFragment extends BaseFragment implements BagFragView, SelectBagAdapter.OnItemBagListener, SelectProductTopAdapter.OnClickTopConditionListener
        , CommonPopupWindow.ViewInterface, SelectProductTypeAdapter.OnItemClickLitener {
    private String TAG = BagSelectItemFragment.class.getName();
    @BindView(R.id.select_image)
    ImageView selectImage;
    @BindView(R.id.select_text)
    TextView selectTv;
    @BindView(R.id.select_view)
    ConstraintLayout selectView;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.price_sort)
    TextSortView priceSort;
    @BindView(R.id.rcy_condition)
    RecyclerView rcyCondition;
    @BindView(R.id.rcy_select_top)
    RecyclerView rcySelectTop;
    @BindView(R.id.v_filter)
    ConstraintLayout vFilter;
    @BindView(R.id.rcy_type)
    RecyclerView rcyType;
    @BindView(R.id.show_info)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.v_top_part)
    View topPart;
    @BindView(R.id.tv_select_condition)
    TextView tvSelectCondition;
    @BindView(R.id.v_coord)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.main_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.bag_price_select)
    RadioGroup rgPriceSelect;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    private View view;

    /**
     * Stores the presenter in the typed field as well as returning it, because the rest of the
     * class calls BagFragPresenter methods through that field.
     */
    @Override
    protected Presenter createPresenter() {
        presenter = new BagFragPresenter(this);
        return presenter;
    }

    private BagFragPresenter presenter;
    /**
     * Tab entries for the type strip; a tab's position is its index here, and onClickType maps
     * that position to a type id.
     */
    private List<SelectTopTypeResponse> selectTopTypeResponses = new ArrayList<>();
    private SelectProductTypeAdapter selectProductTypeAdapter;
    private SelectBagAdapter adapter;
    /**
     * When true, tapping the sort label opens the sort popup; when false, the tap only collapses
     * the app bar.
     */
    private boolean isTop = false;
    /**
     * All pages loaded so far; the grid adapter is reset and handed this whole list after each
     * response.
     */
    private ArrayList<ProductListResponse> dataAllList = new ArrayList<>();
    /**
     * 1-based page number; refreshBagList replaces the list on page 1 and appends on any later
     * page.
     */
    private int pageNum = 1;
    /**
     * Set when the sort label is tapped and cleared when the sort popup is dismissed.
     */
    private boolean isTimeSelect = false;
    /**
     * Cleared when the filter popup is dismissed.
     */
    private boolean isConditSelect = false;
    /**
     * Set by showTopConditions and replaced with an empty instance each time setSelectCheckTop
     * runs.
     */
    private ProductConditionV2Response productConditionV2Response;
    private CommonPopupWindow spinnerPopupWindow;

    private int filterType = 0;
    /**
     * Sale type sent with every request and compared with ProductSaleTypeEnum values and
     * CategoryEvent codes. It stays 1 only when there are no arguments at all; arguments without
     * the key make getInt return 0.
     */
    int bagType = 1;
    /**
     * Sort value sent as productSortType; written by the sort popup, the price toggle and the
     * price radio group.
     */
    int bagSortType = 0;
    private SelectProductTopAdapter selectProductTopAdapter;
    private ConditionAdapter conditionAdapter;
    private RadioButton radioButton;
    /**
     * State of the price toggle and of the TextSortView arrow; 0 means no price sort chosen yet.
     */
    int priceSortType = 0;
    private CommonPopupWindow popupWindow;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager layoutManager;
    private boolean isCategory = false;
    /**
     * Selected tab position, restored on the tab adapter whenever the strip is rebuilt.
     */
    private int selectItem = 0;
    /**
     * Sent as typeId in every list request.
     */
    private String selectType = "";
    private LinearLayoutManager cindLayoutManager;
    /**
     * Search text sent as websiteName; read from the edit box on search, refresh and load more,
     * and cleared on a tab click.
     */
    private String websiteName;
    /**
     * Type id of the chosen tab, sent as filterType.
     */
    private int conditionType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is read exactly as spelled here, so a caller must put the sale type under
            // the same spelling.
            bagType = bundle.getInt("seleectType");
        }
    }

    @OnClick(R.id.img_filter)
    void category() {
        showCategory();
    }

    /**
     * If the shared condition list is still empty, it is fetched first and isCategory records that
     * the category event is owed; refreshConditionList then posts it. Otherwise the event is
     * posted at once. The flag is cleared first so an earlier pending request does not fire twice.
     */
    private void showCategory() {
        isCategory = false;
        if (Constants.productConditionListResponses.size() == 0) {
            presenter.getConditions();
            isCategory = true;
        } else {
            noticeCategory();
        }
    }

    /**
     * Posts the category-selection event carrying this fragment's sale type.
     */
    private void noticeCategory() {
        SelectCategoryEvent event = new SelectCategoryEvent();
        event.setBaType(bagType);
        EventBus.getDefault().post(event);
    }


    /**
     * Order matters: the tab entries must exist before initData builds the tab adapter from them,
     * setTopConditions must create the chip adapter before initData's setTopConditionShow uses it,
     * and initView must create the grid adapter before any response reaches refreshBagList.
     */
    @Override
    protected void init() {
        super.init();
        // Tab positions 0, 1 and 2 map to ALL, FREE_RENT and DISCOUNT_RENT in this order.
        selectTopTypeResponses.add(new SelectTopTypeResponse(SelectTopTypeEnum.ALL.type, SelectTopTypeEnum.ALL.name));
        selectTopTypeResponses.add(new SelectTopTypeResponse(SelectTopTypeEnum.FREE_RENT.type, SelectTopTypeEnum.FREE_RENT.name));
        selectTopTypeResponses.add(new SelectTopTypeResponse(SelectTopTypeEnum.DISCOUNT_RENT.type, SelectTopTypeEnum.DISCOUNT_RENT.name));

        setSearchView();
        setTopConditions();
        selectFilterPriceType();
        selectBag();
        initView();
        initData();
        initSelect();
    }

    // 点击筛选打开分类
    private void selectBag() {
        tvFilter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                showCategory();
            }
        });
    }

    /**
     * Sets the filter label's text color and, when a drawable is given, its right-side icon; a
     * null drawable changes only the color.
     */
    private void setTopFilterIconAndColor(int color, Drawable drawable) {
        if (drawable!=null){
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 10));
        // setCompoundDrawables draws with the bounds set just above, here a 10dp square, rather
        // than the drawable's intrinsic size.
        tvFilter.setCompoundDrawables(null, null, drawable, null);
        }
        tvFilter.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Opens the filter popup below the given view, sized from the filter label down to the screen
     * bottom.
     */
    private void showDownPop(View view) {
        int[] location = new int[2];
        tvFilter.getLocationOnScreen(location);
        Log.d(TAG, "showDownPop: x:" + location[0] + " y :" + location[1]);
        // A popup already showing is left as is, so repeated taps do not stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        } else {
            // Example: screen height 2000px, label top at 300px and a 3x density give 105px here
            // and a popup height of 2000 - 300 - 105 = 1595px.
            int mHeight=DensityUtil.dp2px(getContext(),35);
            int height=DensityUtil.getScreenHeight(getContext())-location[1]-mHeight;
            int width=(int) (DensityUtil.getScreenWidth(getContext())*0.8);
            // Width -1 is MATCH_PARENT; passing this fragment as the view interface makes
            // getChildView fill the inflated filter layout.
            popupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.layout_bag_filter)
                    .setWidthAndHeight(-1,
                            height)
                    .setAnimationStyle(R.style.AnimDown)
                    .setViewOnclickListener(this)
                    .setOutsideTouchable(true)
                    .create();
            popupWindow.showAsDropDown(view);

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isConditSelect = false;
                }
            });
        }

    }

    /**
     * Opens the sort popup with a fixed height of 550; a popup already showing is left as is.
     */
    private void showDownPopSpinner(View view) {
        if (spinnerPopupWindow != null && spinnerPopupWindow.isShowing()) {
            return;
        } else {
            spinnerPopupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.layout_popu_down)
                    .setWidthAndHeight(-1,
                            550)
                    .setAnimationStyle(R.style.AnimDown)

                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            showInfoSpinner(view, layoutResId);
                        }
                    })
                    .setOutsideTouchable(true)
                    .create();
            spinnerPopupWindow.showAsDropDown(view);
            spinnerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isTimeSelect = false;
                }
            });
        }

    }

    // 排序弹窗
    private void showInfoSpinner(View view, int layoutResId) {

        // This local radioGroup shadows the bound field of the same name; it is the group inside
        // the popup.
        RadioGroup radioGroup = view.findViewById(R.id.rg_condtion);
        RadioButton rbNew = view.findViewById(R.id.rb_new);
        RadioButton rbCollect = view.findViewById(R.id.rb_collect);
        RadioButton rbPriceDown = view.findViewById(R.id.rb_price_down);
        RadioButton rbAll = view.findViewById(R.id.rb_all);
        RadioButton rbPriceAscend = view.findViewById(R.id.rb_price_ascend);

        // Preselects the button matching bagSortType; any value matching none of the five, such as
        // one written by the price radio group, falls back to All.
        if (bagSortType == SortTypeEnum.NEW.getValue()) {
            radioGroup.check(rbNew.getId());
        } else if (bagSortType == SortTypeEnum.PRICEDESC.getValue()) {
            radioGroup.check(rbPriceDown.getId());
        } else if (bagSortType == SortTypeEnum.PRICE.getValue()) {
            radioGroup.check(rbPriceAscend.getId());
        } else if (bagSortType == SortTypeEnum.HOT.getValue()) {
            radioGroup.check(rbCollect.getId());
        } else if (bagSortType == SortTypeEnum.ALL.getValue()) {
            radioGroup.check(rbAll.getId());
        } else {
            radioGroup.check(rbAll.getId());
        }
        // The listener is attached after check, so the preselection above does not trigger a
        // reload.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice writes the same sort to three places: sortTypeEnum for the label,
                // bagSortType for the request and priceSortType for the price toggle; then the
                // views are updated and the list reloads from page 1.
                if (checkedId == rbCollect.getId()) {
                    sortTypeEnum = SortTypeEnum.HOT;
                    bagSortType = SortTypeEnum.HOT.getValue();
                    priceSortType = SortTypeEnum.HOT.getValue();
                } else if (checkedId == rbPriceDown.getId()) {
                    sortTypeEnum = SortTypeEnum.PRICEDESC;
                    bagSortType = SortTypeEnum.PRICEDESC.getValue();
                    priceSortType = SortTypeEnum.PRICEDESC.getValue();
                } else if (checkedId == rbPriceAscend.getId()) {
                    sortTypeEnum = SortTypeEnum.PRICE;
                    bagSortType = SortTypeEnum.PRICE.getValue();
                    priceSortType = SortTypeEnum.PRICE.getValue();
                } else if (checkedId == rbNew.getId()) {
                    sortTypeEnum = SortTypeEnum.NEW;
                    bagSortType = SortTypeEnum.NEW.getValue();
                    priceSortType = SortTypeEnum.NEW.getValue();
                } else {
                    sortTypeEnum = SortTypeEnum.ALL;
                    bagSortType = SortTypeEnum.ALL.getValue();
                    priceSortType = SortTypeEnum.ALL.getValue();
                }
                priceSort();
                showInfo();
            }
        });
    }


    /**
     * Fills the filter popup: tapping the empty area dismisses it, and the condition list comes
     * from the shared cache.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        RecyclerView conditRcy = view.findViewById(R.id.rcy_select_all_filter);
        View noneView = view.findViewById(R.id.v_select_none);
        Button button = view.findViewById(R.id.btn_confirm);
        Button button1 = view.findViewById(R.id.btn_reset);

        noneView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The shared list itself is passed on, so rentSelect changes the cached entries in place.
        List<ProductConditionListResponse> list = Constants.productConditionListResponses;
        rentSelect(conditRcy, list);
    }

    //租
    private void rentSelect(RecyclerView conditRcy, List<ProductConditionListResponse> productConditionListResponseList) {
        // 点击选择更多的条件，默认到全部
        for (int i = 0; i < productConditionListResponseList.size(); i++) {
            // Marks each condition type true in the shared type map before its conditions are
            // rebuilt.
            Constants.conditionTypeMap.put(productConditionListResponseList.get(i).getConditionType(), true);
            List<ProductCondition> list2 = productConditionListResponseList.get(i).getProductConditionList();
            // Builds a new list with an all entry of id -1 first, followed by the type's current
            // conditions, and stores it back on the shared response.
            List<ProductCondition> list1 = new ArrayList<>();
            ProductCondition pro = new ProductCondition();
            pro.setConditionName("全部");
            pro.setConditionId("-1");
            list1.add(pro);
            list1.addAll(list2);
            productConditionListResponseList.get(i).setProductConditionList(list1);
        }
        // Vertical condition list with 10-unit white dividers.
        cindLayoutManager = new LinearLayoutManager(getContext());
        cindLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        conditRcy.setLayoutManager(cindLayoutManager);
        conditRcy.addItemDecoration(new GridDividerItemDecoration(10, ContextCompat.getColor(getContext(),
                R.color.white)));
        conditionAdapter = new ConditionAdapter(getContext());
        conditionAdapter.appendData(productConditionListResponseList);
        conditRcy.setAdapter(conditionAdapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Requires sortTypeEnum to be set; every shown caller assigns it just before.
     */
    private void priceSort() {
        tvSelectCondition.setText(sortTypeEnum.getDesc());
        priceSort.show(priceSortType);
    }

    /**
     * Null until the user first picks a sort.
     */
    private SortTypeEnum sortTypeEnum;

    /**
     * Resets to page 1, empties the loaded items and scrolls to the top before reloading; initData
     * then rebuilds the tab strip because pageNum is 1.
     */
    private void showInfo() {
        Log.d(TAG, "showInfo: " + pageNum);
        pageNum = 1;
        dataAllList.clear();
        recyclerView.scrollToPosition(0);
        initData();
    }

    // 搜索
    private void setSearchView() {

        try {
            imgSearch.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    setShowOrHideInput();
                    websiteName = editSearch.getText().toString();
                    pageNum = 1;
                    showBgList();
                }
            });
            // 按enter 搜索
            editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Matches the send and done actions or a hardware Enter key-down; returning
                    // true consumes every editor action, including ones not matched.
                    if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        setShowOrHideInput();
                        websiteName = editSearch.getText().toString();
                        pageNum = 1;
                        showBgList();
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            LogUtils.eTag(TAG, e);
        }


    }

    /**
     * 隐藏输入法
     */
    private void setShowOrHideInput() {
        // Hides the keyboard using the window's decor view token; it needs the fragment to be
        // attached to an activity.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }

    private void initView() {
        // The price toggle clears the bound radio group, then cycles: 0 goes to ascending,
        // ascending goes to descending, and any other value goes to ascending. Example: after Hot
        // is picked in the sort popup, one tap gives ascending price.
        priceSort.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                radioGroup.clearCheck();
                if (priceSortType == 0) {
                    sortTypeEnum = SortTypeEnum.PRICE;
                    priceSortType = SortTypeEnum.PRICE.getValue();
                    bagSortType = SortTypeEnum.PRICE.getValue();
                    priceSort();
                    showInfo();
                } else if (priceSortType == SortTypeEnum.PRICE.getValue()) {
                    sortTypeEnum = SortTypeEnum.PRICEDESC;
                    priceSortType = SortTypeEnum.PRICEDESC.getValue();
                    bagSortType = SortTypeEnum.PRICEDESC.getValue();
                    priceSort();
                    showInfo();
                } else {
                    sortTypeEnum = SortTypeEnum.PRICE;
                    priceSortType = SortTypeEnum.PRICE.getValue();
                    bagSortType = SortTypeEnum.PRICE.getValue();
                    priceSort();
                    showInfo();
                }
            }
        });
        // Two-column grid with 20-unit gray dividers.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(getContext(),
                R.color.gary_background)));
        adapter = new SelectBagAdapter(getActivity().getApplicationContext(), presenter, this, getActivity(), bagType);
        recyclerView.setAdapter(adapter);
        // Starts the adapter with the still-empty item list.
        adapter.appendData(dataAllList, false, null);
        adapter.setOnItemBagListener(this);


        // Pull to refresh reloads page 1 with the current search text; initData rebuilds the tab
        // strip for page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                websiteName = editSearch.getText().toString();
                initData();
            }
        });
        // Load more asks for the next page; initData sends pages above 1 straight to showBgList.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                websiteName = editSearch.getText().toString();
                initData();
            }
        });

    }


    private void selectFilterPriceType() {
        // The checked button's text is parsed into a PriceFilterTypeEnum whose value becomes both
        // bagSortType and filterType before reloading page 1.
        rgPriceSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // When the group is cleared, checkedId is -1 and findViewById returns null, so
                // only the loaded items are emptied and nothing is requested.
                RadioButton radioButton = group.findViewById(checkedId);
                dataAllList.clear();

                if (radioButton != null) {
                    Log.d(BagSelectItemFragment.class.getName(), "onCheckedChanged: ");
                    String result = radioButton.getText().toString();
                    PriceFilterTypeEnum sortTypeEnum = PriceFilterTypeEnum.parse(result);
                    bagSortType = sortTypeEnum.getValue();
                    filterType = sortTypeEnum.getValue();
                    showInfo();
                }
            }
        });
    }


    @Override
    public void showTopConditions(ProductConditionV2Response productConditionV2Response) {
        this.productConditionV2Response = productConditionV2Response;
        topTopic();
    }

    /**
     * Four-column menu; the top part is shown only when the response has navigation items, and the
     * response and its item list must be non-null.
     */
    private void topTopic() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        rcySelectTop.setLayoutManager(layoutManager);
        rcySelectTop.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        if (productConditionV2Response.getNaviItemModels().size() > 0) {
            topPart.setVisibility(View.VISIBLE);
        } else {
            topPart.setVisibility(View.GONE);
        }
        SelectProductMenuAdapter adapter = new SelectProductMenuAdapter(productConditionV2Response.getNaviItemModels());
        rcySelectTop.setAdapter(adapter);

    }


    /**
     * Rebuilds the horizontal type strip on every page-1 load, restores the selected tab, then
     * requests the list and wires the sort label.
     */
    private void setSelectCheckTop() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyType.setLayoutManager(layoutManager);
        productConditionV2Response = new ProductConditionV2Response();
        selectProductTypeAdapter = new SelectProductTypeAdapter(selectTopTypeResponses);
        selectProductTypeAdapter.setSelection(selectItem);
        selectProductTypeAdapter.setOnItemClickLitener(this);
        rcyType.setAdapter(selectProductTypeAdapter);
        showBgList();
        showSprinner();

    }

    private void showSprinner() {
        // Setting the listener again on each rebuild replaces the previous one rather than adding
        // another.
        tvSelectCondition.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                view = v;
                isTimeSelect = true;
                if (isTop) {
                    showDownPopSpinner(v);
                } else {
                    appBarLayout.setExpanded(false);
                }
            }
        });
    }

    @Override
    public void onClickType(int postion) {
        conditionType = selectTopTypeResponses.get(postion).getTypeId();
        selectItem = postion;
        selectProductTypeAdapter.setSelection(selectItem);
        websiteName = "";
        editSearch.setText("");
        pageNum = 1;
        showBgList();
    }

    /**
     * Builds the list request from the shared state; the page size of 10 matches the size check in
     * refreshBagList that decides whether more pages exist.
     */
    private void showBgList() {
        ProductV4ListRequest productV4ListRequest = new ProductV4ListRequest();
        productV4ListRequest.setPageNum(pageNum);
        productV4ListRequest.setPageSize(10);
        productV4ListRequest.setSaleType(bagType);
        productV4ListRequest.setWebsiteName(websiteName);
        productV4ListRequest.setFilterType(conditionType);
        productV4ListRequest.setProductSortType(bagSortType);
        // 筛选条件
        List<ProductConditionRequest> conditionList = new ArrayList<>();
        // BUY uses the buy condition map and every other sale type uses the rent map.
        Map<Integer, List<String>> selectedMap = bagType == ProductSaleTypeEnum.BUY.getValue() ? Constants.buyconditionMap : Constants.conditionMap;
        if (selectedMap.size() > 0) {
            for (Map.Entry<Integer, List<String>> entry : selectedMap.entrySet()) {
                ProductConditionRequest productCondition = new ProductConditionRequest();
                productCondition.setConditionType(entry.getKey());
                productCondition.setConditionParams(entry.getValue());
                // Entries with null or empty parameter lists are skipped. Example: a map of 3 to
                // [a] and 5 to [] sends only condition type 3.
                if (productCondition.getConditionParams() != null && productCondition.getConditionParams().size() > 0) {
                    conditionList.add(productCondition);
                }
            }

        }
        productV4ListRequest.setConditionList(conditionList);
        productV4ListRequest.setTypeId(selectType);
        productV4ListRequest.setSourceURL(SourceClickUtils.getSourceURL(getContext()));
        presenter.getBagListV4(productV4ListRequest);
    }


    @Override
    protected void loadMore() {
        super.loadMore();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_select_item;
    }

    @Override
    protected void initData() {
        // Every call refetches the condition list; refreshConditionList stores it in the shared
        // cache.
        presenter.getConditions();
        ProductListRequest request = new ProductListRequest();
        request.setPageNum(pageNum);
        request.setPageSize(10);
        request.setSaleType(bagType);
        request.setProductSortType(bagSortType);
        request.setSourceURL(SourceClickUtils.getSourceURL(getContext()));
        // Relies on selectProductTopAdapter, which setTopConditions creates earlier in init.
        setTopConditionShow();
        List<ProductConditionRequest> conditionList = new ArrayList<>();
        if (bagType == ProductSaleTypeEnum.RENT.getValue()) {
            if (Constants.conditionMap.size() > 0) {
                for (Map.Entry<Integer, List<String>> entry : Constants.conditionMap.entrySet()) {
                    ProductConditionRequest productCondition = new ProductConditionRequest();
                    productCondition.setConditionType(entry.getKey());
                    productCondition.setConditionParams(entry.getValue());
                    conditionList.add(productCondition);
                }
                request.setConditionList(conditionList);
            } else {
                request.setConditionList(null);
            }
        } else if (bagType == ProductSaleTypeEnum.BUY.getValue()) {
            if (Constants.buyconditionMap.size() > 0) {
                for (Map.Entry<Integer, List<String>> entry : Constants.buyconditionMap.entrySet()) {
                    ProductConditionRequest productCondition = new ProductConditionRequest();
                    productCondition.setConditionType(entry.getKey());
                    productCondition.setConditionParams(entry.getValue());
                    conditionList.add(productCondition);
                }
                request.setConditionList(conditionList);
            } else {
                request.setConditionList(null);
            }
        }

        request.setUserId(presenter.getUserId());

        // Page 1 goes through setSelectCheckTop, which also ends in showBgList; later pages only
        // request the next page.
        if (pageNum > 1) {
            showBgList();
        } else {
            setSelectCheckTop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.dTag(TAG,"选择显示");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Sets up the horizontal chip row for the currently chosen conditions; a null or empty set
     * becomes an empty list and any exception is only logged.
     */
    private void setTopConditions() {
        try {
            List<ConditionsType> conditionsTypes = FilterConditionsDto.getShowConditions();
            if (conditionsTypes == null || conditionsTypes.size() == 0) {
                conditionsTypes = new ArrayList<>();
            }
            linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rcyCondition.setLayoutManager(linearLayoutManager);
            selectProductTopAdapter = new SelectProductTopAdapter();
            selectProductTopAdapter.setOnClickTopConditionListener(this);
            selectProductTopAdapter.initData();
            selectProductTopAdapter.appendData(conditionsTypes);
            rcyCondition.setAdapter(selectProductTopAdapter);

        } catch (Exception e) {
            LogUtils.e(e);
        }


    }

    // 顶部隐藏或显示筛选条件
    private void setTopConditionShow() {
        List<ConditionsType> productConditions = FilterConditionsDto.getShowConditions();
        if (productConditions != null && productConditions.size() > 0) {
            rcyCondition.setVisibility(View.VISIBLE);
        } else {
            rcyCondition.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_filtered);
            setTopFilterIconAndColor(R.color.btn_end_green, drawable);
        }
        selectProductTopAdapter.initData();
        selectProductTopAdapter.appendData(productConditions);
        selectProductTopAdapter.notifyDataSetChanged();

    }

    /**
     * Colors the filter text with the accent color when this sale type's condition map has entries
     * and gray when it is empty; other sale type values leave the color unchanged.
     */
    private void initSelect() {
        if (bagType == ProductSaleTypeEnum.BUY.getValue()) {
            if (Constants.buyconditionMap.size() > 0) {
                selectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.UIColor));
            } else {
                selectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_gray));
            }
        } else if (bagType == ProductSaleTypeEnum.RENT.getValue()) {
            if (Constants.conditionMap.size() > 0) {
                selectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.UIColor));
            } else {
                selectTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_gray));
            }
        }

    }


    @Override
    public void showError(int code, String message) {
        if (loadingLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            showError(loadingLayout, code);
        }

    }


    @Override
    public void refreshBagList(List<ProductListResponse> list) {
        if (pageNum == 1 && CheckUtil.isEmpty(list)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            loadingLayout.setEmptyImg(R.drawable.icon_datalost);
            loadingLayout.setEmptyOtherMessage(R.string.no_select_product);
            loadingLayout.setEmptyOtherBtn(R.drawable.frame_gold_corner,
                    R.string.change_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCategory();
                        }
                    });
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
            if (pageNum == 1) {
                dataAllList.clear();
                dataAllList.addAll(list);
                refreshLayout.finishRefresh();
            } else {
                dataAllList.addAll(list);
                refreshLayout.finishLoadMore();
            }
            adapter.initData(false);
            adapter.appendData(dataAllList, false, null);
            adapter.notifyDataSetChanged();
            if (list.size() >=10) {
                refreshLayout.setNoMoreData(false);
            } else {
                refreshLayout.setNoMoreData(true);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CategoryEvent messageBean) {
        if (messageBean.getCode() == bagType) {
            if (messageBean.isSuccess()) {
                clear();
                pageNum = 1;
                dataAllList.clear();
                recyclerView.scrollToPosition(0);
                loadingLayout.showContent();
                initData();
                initSelect();
            }

        }

    }


    // 点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(SelectLikeEvent likeEvent) {
        if (!likeEvent.isFlag()) {
            if (likeEvent.isLike()) {
                ToastUtil.toast("已加入心愿单");
            }
        }
        for (ProductListResponse productListResponse : dataAllList) {
            if (productListResponse.getProductId().equals(likeEvent.getProductId())) {
                productListResponse.setLike(likeEvent.isLike());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void loginOut(LoginOutEvent event) {
        clear();
        pageNum = 1;
        dataAllList.clear();
        initData();
    }

    @Override
    public boolean supportEventBus() {
        return true;
    }

    @Subscribe
    public void collected(ProductCollectEvent productCollectEvent) {
        adapter.initData(false);
        adapter.appendData(dataAllList, productCollectEvent.isLike(), productCollectEvent.getProductId());
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void listProduct(ProductListEvent event) {
        adapter.initData(false);
        adapter.appendData(dataAllList, true, event.getId());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void bagItem(String id) {
        SourceClickUtils.saveSourceClickInfo(getContext(), "CHOOSE", SourceClickTypeNnum.CHOOSE.type);
        Intent intent = new Intent(getContext(), BagProductDetailsActivity.class);
        intent.putExtra("productID", id);
        startActivity(intent);
    }

    @Override
    public void clickCondition(ConditionsType conditionsType) {
        FilterConditionsDto.removeCondition(conditionsType);
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe
    public void webShowCondtion(SelectWebRentEvent webRentEvent) {
        showWebCondtion();
    }

    @Subscribe
    public void showSelectHome(SelectHomeRentEvent selectHomeRentEvent) {
        LogUtils.dTag(TAG, "选择显示：" + selectHomeRentEvent.getType());
        selectItem = selectHomeRentEvent.getType();
        selectProductTypeAdapter.setSelection(selectItem);
        conditionType = selectHomeRentEvent.getType();
        pageNum = 1;
        showBgList();
    }

    // 按已选条件重建条件标签并刷新
    private void showWebCondtion() {
        Constants.conditionTypeMap.clear();
        Constants.productConditionMap.clear();
        for (Map.Entry<Integer, List<String>> entry : Constants.conditionMap.entrySet()) {
            ProductConditionListResponse productConditionListResponse = showProductCondition(entry.getKey());
            showItemCondtion(entry.getKey(), entry.getValue(), productConditionListResponse);
        }
        initData();
    }

    /**
     * Linear search of the cached condition list; a found type is marked false in the type map,
     * and null is returned when the type is not cached, for example before conditions were
     * fetched.
     */
    private ProductConditionListResponse showProductCondition(int key) {
        ProductConditionListResponse productConditionListResponse = null;
        for (ProductConditionListResponse p : Constants.productConditionListResponses) {
            if (key == p.getConditionType()) {
                productConditionListResponse = p;
                Constants.conditionTypeMap.put(key, false);
                break;
            }
        }
        return productConditionListResponse;
    }

    private void showItemCondtion(int key, List<String> conditions, ProductConditionListResponse productConditionListResponse) {
        for (String condition : conditions) {
            setCondType(key, condition, productConditionListResponse);
        }
    }

    /**
     * A null response adds nothing; otherwise the first condition whose id matches is stored under
     * that id. Example: key 2 with ids 7 and 9 and a list holding only 7 adds one entry for 7.
     */
    private void setCondType(int key, String condition, ProductConditionListResponse productConditionListResponse) {
        if (productConditionListResponse == null) {
            return;
        }
        for (ProductCondition productCondition : productConditionListResponse.getProductConditionList()) {
            if (condition.equals(productCondition.getConditionId())) {
                Constants.productConditionMap.put(condition, new ConditionsType(key, productCondition.getConditionId(), productCondition));
                break;
            }
        }
    }

    @Override
    public void refreshConditionList(List<ProductConditionListResponse> list) {
        Constants.productConditionListResponses = list;
        if (isCategory) {
            isCategory = false;
            noticeCategory();
        }

    }

}
