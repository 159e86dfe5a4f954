/*
 * Shows a brand list in a RecyclerView, with section-heading rows and brand rows built from the
 * same list of BrandListResponseDto. Callers first call initData to empty the list and choose
 * whether a footer row is wanted, then call appendData once per page. appendData removes any
 * trailing footer, appends the new rows and adds the footer back, so the footer always stays last.
 * itemInfos is the single source for row count, view type and bound data. Tapping a brand row
 * opens BrandActivity for that brand.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.BrandListResponse;
import com.lorvonix.store.networkapi.response.BrandListResponseDto;

import java.util.ArrayList;

/**
 * 品牌列表适配器
 */
public class BrandListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view-type values are distinct, so getItemViewType can return a row's stored type
     * directly; onCreateViewHolder inflates a real layout only for TYPE_NORMAL and TYPE_TYPE.
     */
    private final int TYPE_HEADER = 0x1000; // 头布局
    private final int TYPE_NORMAL = 0x2000; // 正常布局
    private final int TYPE_FOOTER = 0x3000; // 底部布局
    private final int TYPE_EMPTY = 0x4000; // 空布局
    private final int TYPE_TYPE = 0x5000; // 类型

    private boolean needFooter = false; // 是否需要底部布局
    /**
     * True only while the last entry of itemInfos is a footer row, so the next append removes it
     * first and the footer stays at the end.
     */
    private boolean hasFooter = false; // 是否有底部布局
    private Context context;
    private ArrayList<MyItemInfo> itemInfos; // 需要用到的界面参数信息集合

    public BrandListAdapter(Context context) {
        this.context = context;
        itemInfos = new ArrayList<>();
    }

    // 初始化集合
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        // The old size is read before clearing so the RecyclerView is told how many rows vanished;
        // after this the list is empty until appendData runs.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    // 添加数据
    public void appendData(ArrayList<BrandListResponseDto> list) {
        int oldCount = itemInfos.size();
        // Example: 3 rows plus a footer (size 4) and a page of 2: the footer at index 3 is
        // removed, oldCount becomes 3, the new rows fill indexes 3 and 4, and a new footer lands
        // at index 5.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // A dto of type 0 becomes a section-heading row; any other type becomes a brand row.
            if (list.get(i).getType() == 0) {
                itemInfos.add(new MyItemInfo(TYPE_TYPE, list.get(i)));
            } else {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, list.get(i)));
            }
        }
        // The notified range starts at oldCount, after the footer was removed, so it covers
        // exactly the rows added here.
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }

    // 删除尾部项
    public void removeFooter() {
        int oldCount = itemInfos.size();
        // Expects the last row to be the footer; on an empty list remove(-1) throws
        // IndexOutOfBoundsException.
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    // 添加空数据项
    public void appendEmptyView() {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        // The empty-state row takes the place of the footer at the end of the list.
        itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
        notifyItemRangeInserted(oldCount, 1);
    }

    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View viewNormal = inflater.inflate(R.layout.layout_brand_item, parent, false);
                holder = new NormalViewHolder(viewNormal);
                break;
            case TYPE_TYPE:
                View viewType1 = inflater.inflate(R.layout.layout_brand_type, parent, false);
                holder = new TypeViewHolder(viewType1);
                break;
            default:
                // Footer, empty and header rows all get a bare View, so they show nothing.
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Brand rows bind the nested BrandListResponse, while heading rows bind the dto
                // itself.
                normalViewHolder.setContent(itemInfos.get(position).listResponse.getBrandListResponse());
                break;
            case TYPE_TYPE:
                TypeViewHolder typeViewHolder = (TypeViewHolder) viewHolder;
                typeViewHolder.setContent(itemInfos.get(position).listResponse);
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        return itemInfos.size();
    }


    public class MyItemInfo {
        int type;
        /**
         * Null for footer and empty rows; onBindViewHolder never reads it for those types.
         */
        BrandListResponseDto listResponse;

        public MyItemInfo(int type, BrandListResponseDto o) {
            this.type = type;
            this.listResponse = o;
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private TextView brandEgTv;
        private TextView brandNameTv;
        BrandListResponse brandListResponse;

        public NormalViewHolder(View itemView) {
            super(itemView);
            brandEgTv = itemView.findViewById(R.id.brand_eng);
            brandNameTv = itemView.findViewById(R.id.brand_name);
            // Reads brandListResponse when the tap happens, so it opens the brand that was bound
            // to this recycled holder most recently.
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View view) {
                    Intent intent = new Intent(context, BrandActivity.class);
                    intent.putExtra("brandId", brandListResponse.getBrandId());
                    // A NEW_TASK flag is needed when startActivity is called on a Context that is
                    // not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BrandActivity.class);
                intent.putExtra("brandId", brandListResponse.getBrandId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        public void setContent(BrandListResponse response) {
            brandListResponse = response;
            // Shows the English name followed by a single space, with the brand name in a separate
            // TextView.
            brandEgTv.setText(response.getBrandEnglishName() + " " );
            brandNameTv.setText(response.getBrandName());
        }
    }

    private class TypeViewHolder extends RecyclerView.ViewHolder {
        private TextView type;

        public TypeViewHolder(View itemView) {
            super(itemView);
            type = itemView.findViewById(R.id.brand_type);
        }
        
        public void setContent(BrandListResponseDto brandListResponseDto) {
            // A heading row shows the dto's own name.
            type.setText(brandListResponseDto.getName());
        }
    }

}
