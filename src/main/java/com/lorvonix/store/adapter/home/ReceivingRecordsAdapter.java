/*
 * Shows a list of received welfare-agency membership records in a RecyclerView. initData empties
 * the list and appendData either replaces or extends it, each reporting exact removed and inserted
 * ranges to the adapter rather than a full reload. Each bound row shows the binding time, agency
 * name, days of membership granted, validity period and description, with colours and visibility
 * driven by the record's status.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.ReceivedEnum;
import com.lorvonix.store.common.TimeConstant;
import com.lorvonix.store.networkapi.response.GetWelfareAgencyListResponse;
import com.lorvonix.store.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceivingRecordsAdapter extends RecyclerView.Adapter<ReceivingRecordsAdapter.ReceivingRecordsViewHolder> {

    /**
     * Starts empty and is never reassigned, so it is never null; both data methods mutate it in
     * place.
     */
    private List<GetWelfareAgencyListResponse> welfareAgencyListResponses = new ArrayList<>();

    /**
     * Clears every row whatever the flag; the old size is read before clearing because the removal
     * range must cover the rows that existed, and with no rows the range has zero length.
     */
    public void initData(boolean mIsLoadMore) {
        int oldCount = welfareAgencyListResponses.size();
        welfareAgencyListResponses.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * When mIsLoadMore is true the list is replaced: the old rows are reported as removed and the
     * new rows are reported from position 0. When the flag is false the rows are appended after
     * the current ones. An empty list makes addAll return false, so nothing is reported. A null
     * list throws.
     */
    public void appendData(boolean mIsLoadMore, List<GetWelfareAgencyListResponse> list) {
        if (mIsLoadMore) {
            // Example: with 10 rows and 5 new ones, rows 0 to 9 are reported removed and then 5
            // rows are reported inserted from position 0.
            int oldNum = welfareAgencyListResponses.size();
            welfareAgencyListResponses.clear();
            notifyItemRangeRemoved(0, oldNum);
            int loadNum = list.size();
            if (welfareAgencyListResponses.addAll(list)) {
                notifyItemRangeInserted(0, loadNum);
            }
        } else {
            // Example: with 10 rows and 5 new ones, the new rows are reported inserted at
            // positions 10 to 14; the old size is read before addAll so the start position is
            // right.
            int oldNum = welfareAgencyListResponses.size();
            int loadNum = list.size();
            if (welfareAgencyListResponses.addAll(list)) {
                notifyItemRangeInserted(oldNum, loadNum);
            }
        }

    }

    @NonNull
    @Override
    public ReceivingRecordsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.layout_receiving_records, parent, false);
        return new ReceivingRecordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReceivingRecordsViewHolder holder, int position) {
        // RecyclerView only asks for positions below getItemCount, which is the list size, so get
        // stays in range.
        holder.initView(welfareAgencyListResponses.get(position));
    }

    @Override
    public int getItemCount() {
        return welfareAgencyListResponses.size();
    }

    class ReceivingRecordsViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTime,
                tvTitle,
                tvRemark,
                tvInfo,
                tvUseTime;
        private ImageView imgType;
        private Context mContext;


        public ReceivingRecordsViewHolder(View itemView) {
            super(itemView);
            // Context of the inflated row, used for colour lookups each time a record is bound.
            mContext = itemView.getContext();
            tvTime = itemView.findViewById(R.id.tv_records_time);
            tvTitle = itemView.findViewById(R.id.tv_records_title);
            tvInfo = itemView.findViewById(R.id.tv_records_info);
            tvUseTime = itemView.findViewById(R.id.tv_recirds_remark_time);
            tvRemark = itemView.findViewById(R.id.tv_records_remark);
            imgType = itemView.findViewById(R.id.img_type);
        }

        private void initView(GetWelfareAgencyListResponse welfareAgencyListResponse) {
            // Binding time is formatted to the minute, while the validity dates below are
            // formatted to the day.
            String time = TimeUtil.formatDate(welfareAgencyListResponse.getBandTime(), TimeConstant.TimeFormat.yyyy_MM_dd_HH_mm);
            tvTime.setText(time);

            tvTitle.setText(welfareAgencyListResponse.getWelfareAgencyName());

            // Example: a valid time of 30 yields "+30" followed by the fixed membership-days
            // label.
            String day = "+" + welfareAgencyListResponse.getValidTime() + "天会员";
            tvInfo.setText(day);

            String startTime = TimeUtil.formatDate(welfareAgencyListResponse.getStartTime(), TimeConstant.TimeFormat.yyyy_MM_dd);
            String endTime = TimeUtil.formatDate(welfareAgencyListResponse.getEndTime(), TimeConstant.TimeFormat.yyyy_MM_dd);

            String useTime = "有效期："+startTime+"至"+endTime;
            tvUseTime.setText(useTime);

            tvRemark.setText(welfareAgencyListResponse.getDescription());

            // Expired records get grey title and info text and show the type image; every other
            // status resets both colours and hides the image, so a recycled row never keeps the
            // expired look.
            if (welfareAgencyListResponse.getStatusInt() == ReceivedEnum.EXPIRED.type) {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.coupon_gary));
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.coupon_gary));
                imgType.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                tvInfo.setTextColor(ContextCompat.getColor(mContext, R.color.black_three));
                imgType.setVisibility(View.GONE);
            }

            // The description line is shown only for records whose status is INACTIVATED and is
            // hidden for every other status.
            if (welfareAgencyListResponse.getStatusInt() == ReceivedEnum.INACTIVATED.type ){
                tvRemark.setVisibility(View.VISIBLE);
            }else {
                tvRemark.setVisibility(View.GONE);
            }


        }
    }
}
