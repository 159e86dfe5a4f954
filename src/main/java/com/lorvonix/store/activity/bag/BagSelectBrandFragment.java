/*
 * Brand tab page that asks BrandListPresenter for the brand list on start, on pull-to-refresh and
 * on a LoginOutEvent, and gets the answer back through getBrandList or error. A non-empty answer
 * goes through BrandCandidateSorter into one flat list in which type-0 entries are letter headers.
 * That list fills the main RecyclerView, and the headers, each paired with its position, fill the
 * side letter bar. Tapping a letter smooth-scrolls the main list to that header.
 */
package com.lorvonix.store.activity.bag;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.BrandLetterAdapter;
import com.lorvonix.store.adapter.BrandListAdapter;
import com.lorvonix.store.base.fragment.BaseFragment;
import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.event.LoginOutEvent;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;
import com.lorvonix.store.presenter.bag.impl.BrandListPresenter;
import com.lorvonix.store.utils.BrandCandidateSorter;
import com.lorvonix.store.utils.CheckUtil;
import com.lorvonix.store.utils.SnappingLinearLayoutManager;
import com.lorvonix.store.view.BrandListView;
import com.lorvonix.store.widget.BaseRefreshNoFootMatchView;
import com.lorvonix.store.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BagSelectBrandFragment extends BaseFragment implements BrandListView ,BrandLetterAdapter.OnLetterClickListener{

    @BindView(R.id.swipeToLoadLayout)
    BaseRefreshNoFootMatchView swipeToLoadLayout;
    @BindView(R.id.loading_layout)
    public LoadingLayout loadingLayout;

    @BindView(R.id.brand_letter)
    RecyclerView brandLetterView;

    private SnappingLinearLayoutManager layoutManager;
    private int pageNum = 1;
    private  BrandListAdapter adapter;
    /**
     * Backing rows for the main adapter; they are cleared before each reload and refilled in
     * getBrandList.
     */
    private ArrayList<BrandListResponseDto> dataAllList = new ArrayList<>();

    private BrandListPresenter brandListPresenter;

    /**
     * Letter-bar entries, rebuilt on each non-empty reply; in each entry, type holds the main-list
     * position of its header instead of a type code.
     */
    private List<BrandListResponseDto> brandLetterDtos = new ArrayList<>();
    private LinearLayoutManager letterlayoutManager;

    @Override
    protected Presenter createPresenter() {
        // Kept in a field as well as returned, so getMyAddressData can call the presenter
        // directly.
        brandListPresenter=new BrandListPresenter(this);
        return brandListPresenter;
    }

    @Override
    protected void init() {
        super.init();
        initView();
        // The loading state shows before the first request, and getBrandList or error replaces it.
        loadingLayout.showLoading();
        initData();
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_select_brand;
    }

    @Override
    protected void initData() {
        getMyAddressData(pageNum);
    }



    private void initView() {
        layoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeToLoadLayout.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new BrandListAdapter(getContext());
        swipeToLoadLayout.getRecyclerView().setAdapter(adapter);
        // dataAllList is still empty at this point, so the adapter starts with no rows.
        adapter.appendData(dataAllList);
        swipeToLoadLayout.getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Drops the loaded rows, then requests the whole list again.
                dataAllList.clear();
                getMyAddressData(pageNum);
            }
        });
    }


    /**
     * Each call asks the presenter for the full brand list, with no paging.
     */
    private void getMyAddressData(final int pageNum){
        brandListPresenter.getBrandList();
    }



    @Override
    public void getBrandList(List<BrandListResponse> brandResponseList) {

        // An empty reply shows the no_brand empty state and returns early, leaving the earlier
        // rows and letter bar in place.
        if (CheckUtil.isEmpty(brandResponseList)) {
            loadingLayout.setEmptyMessage(R.string.no_brand);
            loadingLayout.showEmpty();
            return;
        } else {
            // Cleared before showLetter, so letters from an earlier reply are not listed twice.
            brandLetterDtos.clear();
            BrandCandidateSorter brandCandidateSorter = new BrandCandidateSorter(brandResponseList);
            List<BrandListResponseDto> brandListResponseDtoList = brandCandidateSorter.getBrandList(brandResponseList);
            showLetter(brandListResponseDtoList);


            swipeToLoadLayout.getRefreshLayout().finishRefresh();
            loadingLayout.showContent();
            // pageNum stays 1 in this class, so each reply replaces dataAllList rather than adding
            // to it.
            if (pageNum == 1){
                dataAllList.clear();
                dataAllList.addAll(brandListResponseDtoList);
            }else {
                dataAllList.addAll(brandListResponseDtoList);
            }
            if (brandResponseList.size() > 0){
                // Every reply that reaches this point is non-empty, so the adapter always gets
                // initData(false) followed by the whole of dataAllList.
                adapter.initData(false);
                adapter.appendData(dataAllList);
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void error(int code, String msg) {
        // Ends the pull-to-refresh state before the error for code is shown in loadingLayout.
        swipeToLoadLayout.getRefreshLayout().finishRefresh();
        showError(loadingLayout, code);
    }

    private void showLetter(List<BrandListResponseDto> brandListResponseDtos) {
        // Example: for rows [header A, brand, brand, header B], the headers at positions 0 and 3
        // become letter entries with type 0 and type 3.
        for(int i=0;i<brandListResponseDtos.size();i++){
            BrandListResponseDto letter = brandListResponseDtos.get(i);
            // type 0 marks a letter header; the new entry keeps its list position in type
            if(letter.getType() == 0){
                BrandListResponseDto brandListResponseDto = new BrandListResponseDto();
                brandListResponseDto.setType(i);
                brandListResponseDto.setName(letter.getName());
                brandLetterDtos.add(brandListResponseDto);
            }
        }
        // A new layout manager and adapter are built on each reply, replacing the earlier letter
        // bar.
        letterlayoutManager = new LinearLayoutManager(getContext());
        brandLetterView.setLayoutManager(letterlayoutManager);
        BrandLetterAdapter adapter = new BrandLetterAdapter(brandLetterDtos);
        brandLetterView.setAdapter(adapter);
        adapter.setOnLetterClickListener(this);
    }


    @Override
    public void onClick(int postion) {
        // Smooth-scrolls the main brand list, not the letter bar, to the given index.
        swipeToLoadLayout.getRecyclerView().smoothScrollToPosition(postion);
    }

    /**
     * Delivered only while this fragment is registered with EventBus; with no thread mode given,
     * it runs on the thread that posts the event.
     */
    @Subscribe
    public void loginOut(LoginOutEvent loginOutEvent){
        dataAllList.clear();
        getMyAddressData(pageNum);
    }
}
