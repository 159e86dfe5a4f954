/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists product filter
 * conditions through ConditionAdapter. The reset button redraws the list and clears the shared
 * Constants.conditionMap. The OK button notifies the OnSelectClickListener and then closes the
 * dialog.
 */
package com.lorvonix.store.activity.bag;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.adapter.ConditionAdapter;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;

import java.util.List;

/**
 * 精准搜索
 */
public class SelectBagDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private Callback callback;
    private List<ProductConditionListResponse> productConditionListResponseList;
    private RecyclerView recyclerView;
    private TextView resetTextView;
    private TextView okTextView;
    private LinearLayoutManager layoutManager;
    private ConditionAdapter adapter;
    private OnSelectClickListener onSelectClickListener;

    /**
     * Must be set before the OK button is tapped, because its handler calls the listener without a
     * null check.
     */
    public void setOnSelectClickListener(OnSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }

    public interface OnSelectClickListener{
        void clickOK();
    }

    public SelectBagDialog(Context context, List<ProductConditionListResponse> productConditionListResponseList) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.productConditionListResponseList = productConditionListResponseList;
    }

    /**
     * Same as the two-argument constructor, but it also stores a Callback.
     */
    public SelectBagDialog(Context context, Callback callback, List<ProductConditionListResponse> productConditionListResponseList) {
        super(context, R.style.Theme_Dialog2);
        this.context = context;
        this.callback = callback;
        this.productConditionListResponseList = productConditionListResponseList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_dialog);
        // 初始化组件
        initValues();
        // initValues runs after setContentView so the window attributes it changes apply to the
        // inflated dialog.
        initView();
        initListener();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        resetTextView =  (TextView)findViewById(R.id.text_select_dialog_reset);
        okTextView = (TextView)findViewById(R.id.text_select_dialog_ok);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_select_dialog);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The list passed to the constructor is handed straight to the adapter and must not be
        // null by the time the dialog is shown.
        adapter = new ConditionAdapter(context);
        adapter.appendData(productConditionListResponseList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 初始化listener
     */
    private void initListener() {
        resetTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the adapter to rebind its rows and empties the static
                // Constants.conditionMap, which is shared with any other code that reads it.
                adapter.notifyDataSetChanged();
                Constants.conditionMap.clear();
            }
        });
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first and the dialog closes after, so the listener still
                // runs while the dialog is showing.
                onSelectClickListener.clickOK();
                dismiss();
            }
        });
    }

    /**
     * 初始化宽度和位置
     */
    private void initValues(){
        // Stretches the dialog to the full screen width in pixels and pins it to the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Each button has its own listener, so this interface method does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Callback interface with a variable argument list; only the three-argument constructor stores
     * one.
     */
    public interface Callback {
        void callback(Object... obj);
    }
}
