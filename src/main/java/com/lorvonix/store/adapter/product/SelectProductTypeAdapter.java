/*
 * Shows a row of category names for filtering and highlights one position. setSelection stores
 * that index and redraws every row; binding compares each position with it, giving the selected
 * row black text and a black bottom bar and the others gray text and a white bar. Clicks report
 * the position to an OnItemClickLitener. The adapter never changes the selection on a click, so
 * the highlight moves only when the listener calls setSelection.
 */
package com.lorvonix.store.adapter.product;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.SelectTopTypeResponse;

import java.util.List;

/**
 * 商品分类筛选适配器
 */
public class SelectProductTypeAdapter extends RecyclerView.Adapter<SelectProductTypeAdapter.SelectProductTypeViewHolder> {

    /**
     * Kept by reference from the constructor, so its size and contents decide the rows.
     */
    private List<SelectTopTypeResponse> productFiltrateTypeModels;

    //用于记录现在选中的种类的
    private int selected = -1;

    private OnItemClickLitener mOnItemClickLitener;

    private Context context;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Every row is redrawn, since both the old and the new selected row must change style; -1
     * highlights none.
     */
    public void setSelection(int selected) {
        this.selected = selected;
        this.notifyDataSetChanged();
    }

    public SelectProductTypeAdapter(List<SelectTopTypeResponse> list) {
        productFiltrateTypeModels = list;
    }


    @Override
    public SelectProductTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because onBindViewHolder needs a context for colours, and RecyclerView
        // always creates a holder before binding it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_type, parent, false);

        return new SelectProductTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectProductTypeViewHolder viewHolder, final int position) {
        String name = productFiltrateTypeModels.get(position).getName();
        viewHolder.textView.setText(name);


        //判定是否选中，选中的样式会变化
        if (selected == position) {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.btn_end_black));
            viewHolder.vBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_end_black));
            viewHolder.itemView.setSelected(true);
        } else {
            viewHolder.textView.setTextColor(ContextCompat.getColor(context, R.color.theme_gray));
            viewHolder.vBottom.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.itemView.setSelected(false);
        }

        // A listener is attached only if one was set before this bind, and the click reports the
        // position captured at bind time.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onClickType(position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return productFiltrateTypeModels.size();
    }


    class SelectProductTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private View vBottom;


        public SelectProductTypeViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_type_name);
            vBottom = itemView.findViewById(R.id.v_type_bottom);
        }
    }


    //item点击事件的接口
    public interface OnItemClickLitener {
        /**
         * selectType is the position of the clicked row in the list.
         */
        void onClickType(int selectType);
    }
}
