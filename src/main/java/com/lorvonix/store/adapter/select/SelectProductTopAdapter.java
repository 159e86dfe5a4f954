/*
 * Lists filter conditions as tappable text rows and reports a tap to one outside listener. The
 * caller supplies the list with appendData, which swaps the reference. initData empties it and
 * tells the RecyclerView how many rows went away. Each bound row shows the condition's name, and a
 * click passes that ConditionsType to the listener the adapter holds at the time of the click.
 */
package com.lorvonix.store.adapter.select;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.dto.filterbag.ConditionsType;
import com.lorvonix.store.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectProductTopAdapter extends RecyclerView.Adapter<SelectProductTopAdapter.SelectTopConditionViewHolder> {

    class SelectTopConditionViewHolder extends RecyclerView.ViewHolder {

        private Context context;
        private TextView tvCondition;

        public SelectTopConditionViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tvCondition = (TextView) itemView.findViewById(R.id.tv_top_condition);
        }

        public void initView(int position, ConditionsType productCondition) {


            tvCondition.setText(productCondition.getCondition().getConditionName());
            tvCondition.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The listener field is read when the click happens, not when the row was
                    // bound, so a listener set later still receives taps on rows already on
                    // screen.
                    onClickTopConditionListener.clickCondition(productCondition);
                }
            });

        }


    }

    private List<ConditionsType> productConditions = new ArrayList<>();
    private OnClickTopConditionListener onClickTopConditionListener;

    public OnClickTopConditionListener getOnClickTopConditionListener() {
        return onClickTopConditionListener;
    }

    public void setOnClickTopConditionListener(OnClickTopConditionListener onClickTopConditionListener) {
        this.onClickTopConditionListener = onClickTopConditionListener;
    }

    /**
     * The size is read before clearing so that the removal notice covers every former row. For
     * example, with three conditions it reports positions 0 to 2 as removed. Because the list is
     * held by reference, this also empties the list last passed to appendData.
     */
    public void initData() {
        int oldSize = productConditions.size();
        productConditions.clear();
        notifyItemRangeRemoved(0, oldSize);
    }


    /**
     * The list is stored as given, not copied, and no change notice is sent from here.
     */
    public void appendData(List<ConditionsType> productConditions) {
        this.productConditions = productConditions;
    }

    @Override
    public SelectTopConditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_select_top_condition_itme, parent, false);
        return new SelectTopConditionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectTopConditionViewHolder holder, int position) {
        if (productConditions != null && productConditions.size() > 0)
            holder.initView(position,productConditions.get(position));
    }

    @Override
    public int getItemCount() {
        return productConditions.size();
    }

    public interface OnClickTopConditionListener {
        public void clickCondition(ConditionsType productCondition);
    }
}
