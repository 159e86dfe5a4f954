/*
 * Shows a product's parameters as key/value rows, optionally capped by a row limit. The limit
 * comes from the constructor or from showMore. appendData rebuilds the whole row list from the
 * given parameters and skips those with empty values. Rows whose key is "市场价" have their value
 * reformatted with PriceUtils.
 */
package com.lorvonix.store.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.ParamItem;
import com.lorvonix.store.utils.PriceUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BagDetailsParamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    private boolean needFooter = false;
    private boolean hasFooter = false;
    /**
     * Row limit: zero or negative shows every parameter. showMore replaces it, and the new value
     * is used by the next appendData.
     */
    private int count;
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    /**
     * Callback that receives a row position, stored through setOnClickListener.
     */
    public interface OnClickListener {

        void onItem(int position);
    }

    private OnClickListener onClickListener;

    public BagDetailsParamsAdapter(int count) {
        this.count = count;

    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void showMore(int count) {
        this.count = count;
    }

    /**
     * Empties the rows and reports their removal. For example, 8 rows gives
     * notifyItemRangeRemoved(0, 8).
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(List<ParamItem> products) {
        int oldCount = itemInfos.size();

        // a positive limit caps how many params are shown
        int count = products.size();
        // The limit caps how many parameters are scanned, before empty values are filtered out.
        // For example, a limit of 5 over 10 parameters, where the 3rd has an empty value, yields 4
        // rows.
        if (this.count > 0 && this.count < products.size()) {
            count = this.count;
        }

        // Rows are replaced rather than added, so each call shows only the list passed in.
        itemInfos.clear();
        for (int i = 0; i < count; i++) {
            // Apache isEmpty skips both null and "" values.
            if (!StringUtils.isEmpty(products.get(i).getParamValue())) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, products.get(i)));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Every row is TYPE_NORMAL, so onCreateViewHolder always receives the type it handles.
        return itemInfos.get(position).type;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_bag_details_product_params, parent, false);
                holder = new NormalViewHolder(view);
                break;

        }

        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).paramItem);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    public class MyItemInfo {

        ParamItem paramItem;

        int type;

        public MyItemInfo(int type, ParamItem paramItems) {
            this.type = type;
            this.paramItem = paramItems;
        }

    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView keyTextView, valueTextView;
        private ImageView tagView;
        private ConstraintLayout view;

        private ParamItem paramItem;

        public NormalViewHolder(View itemView) {
            super(itemView);
            keyTextView = (TextView) itemView.findViewById(R.id.text_bag_details_product_params_name);
            valueTextView = (TextView) itemView.findViewById(R.id.text_bag_details_product_params_param);
            tagView = (ImageView) itemView.findViewById(R.id.item_tag);
            view = (ConstraintLayout) itemView.findViewById(R.id.item_view);
        }

        public void setContent(ParamItem paramItem) {

            this.paramItem = paramItem;

            // Null key or value becomes empty text, so a recycled row does not keep old text.
            if (paramItem.getParamKey() != null) {
                keyTextView.setText(paramItem.getParamKey());
            } else {
                keyTextView.setText("");
            }
            if (paramItem.getParamValue() != null) {
                // For "市场价" rows, ¥ is removed and the rest is parsed and reformatted. For
                // example, "¥980" gives 980.0, which is passed to PriceUtils.showPrice. Text that
                // is not numeric makes Double.valueOf throw NumberFormatException.
                if ("市场价".equals(paramItem.getParamKey())) {
                    String price = paramItem.getParamValue().replace("\u00A5", "");
                    double p = Double.valueOf(price);
                    valueTextView.setText(PriceUtils.showPrice(p));
                } else {
                    valueTextView.setText(paramItem.getParamValue());
                }
            } else {
                valueTextView.setText("");
            }
        }

    }
}
