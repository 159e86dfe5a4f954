/*
 * Shows the options of one condition group as grid cells and tracks which of them are selected.
 * map holds the selection keyed by condition id, and "-1" stands for the group's "all" option. A
 * tap updates map, rebinds every cell so the borders match, and writes the group's selected ids
 * into the static Constants.buyconditionMap under the group's condition type. Binding a cell reads
 * the same map to choose a brown or gray border, and reads the group's display type to choose
 * between the image, the plain text view and the image-caption text view. BuyConditionAdapter
 * creates one instance per bound group row and fills it with appendData.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.networkapi.response.ProductCondition;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品下单条件选项适配器
 */
public class BuyConditionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0x1000; // 头布局
    private final int TYPE_NORMAL = 0x2000; // 正常布局
    private final int TYPE_FOOTER = 0x3000; // 底部布局
    private final int TYPE_EMPTY = 0x4000; // 空布局

    private boolean needFooter = false; // 是否需要底部布局
    private boolean hasFooter = false; // 是否有底部布局
    private Context context;
    private ArrayList<MyItemInfo> itemInfos; // 需要用到的界面参数信息集合
    private ProductConditionListResponse data;
    /**
     * Condition ids that are not "-1" are only ever stored with true and are removed when
     * deselected; only "-1" can hold false.
     */
    private Map<String, Boolean> map = new HashMap<>();

    public BuyConditionItemAdapter(Context context, ProductConditionListResponse data) {
        itemInfos = new ArrayList<>();
        this.context = context;
        // The "all" option starts out selected, so it is highlighted before any tap.
        map.put("-1", true);
        this.data = data;
    }

    // 初始化集合
    public void initData(boolean needFooter, ProductConditionListResponse data) {
        this.needFooter = needFooter;
        // Replaces the group used for the display type and for the key in
        // Constants.buyconditionMap.
        this.data = data;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
        // Marks "all" as selected again after the rows are cleared.
        map.put("-1", true);
    }

    // 添加数据
    public void appendData(List<ProductCondition> productConditions) {
        int oldCount = itemInfos.size();
        // Removing the footer before appending keeps it after the new options; the notified range
        // starts at the adjusted oldCount.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int size = productConditions.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productConditions.get(i)));
        }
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
                View viewNormal = inflater.inflate(R.layout.layout_condition_item_item, parent, false);
                holder = new NormalViewHolder(viewNormal);
                break;
            case TYPE_FOOTER:
            // Footer and empty rows share one holder type that wraps a bare View.
            case TYPE_EMPTY:
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
            default:
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Only option rows bind data; footer and empty rows carry a null condition.
                normalViewHolder.setContent(itemInfos.get(position).productCondition);
                break;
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
        ProductCondition productCondition;

        public MyItemInfo(int type, ProductCondition productCondition) {
            this.type = type;
            this.productCondition = productCondition;
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ImageView imageView;
        private ConstraintLayout frameLayout;
        private TextView imageTextView;

        private ProductCondition productCondition;
        public NormalViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text_condition_item_item);
            imageView = itemView.findViewById(R.id.image_condition_item_item);
            frameLayout = itemView.findViewById(R.id.layout_condition_item_item);
            imageTextView = itemView.findViewById(R.id.text_condition_image_item);
            itemView.setOnClickListener(new OnItemClickListener());
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // "-1" 为“全部”选项，选中时清除其他已选条件
                if ("-1".equals(productCondition.getConditionId())) {
                    // Clearing the map deselects every other option in this group, leaving "all"
                    // as the only entry.
                    map.clear();
                    map.put("-1", true);
                    notifyDataSetChanged();
                } else {
                    // A missing entry or false counts as unselected, so the tap selects the
                    // option; a second tap on a selected option removes its entry.
                    Boolean tag = map.get(productCondition.getConditionId());
                    if (tag == null || !tag){
                        map.put(productCondition.getConditionId(), true);
                        // Picking any specific option marks "all" as unselected.
                        map.put("-1", false);
                    } else {
                        map.remove(productCondition.getConditionId());
                    }
                    notifyDataSetChanged();
                }
                // Every key except "-1" is a selected id, because only true is ever stored for
                // them. HashMap iteration order is unspecified, so the list order can vary.
                List<String> conditionList = new ArrayList<>();
                for (Map.Entry entry:map.entrySet()) {
                    if (!"-1".equals(entry.getKey())) {
                        conditionList.add((String) entry.getKey());
                    }
                }
                Log.d(BuyConditionItemAdapter.class.getName(), "onClick: " + conditionList.toString());
                // Example: select A, giving {"-1": false, "A": true}, then tap A again, giving
                // {"-1": false}; the list is empty and this group's key is removed from the shared
                // map. Other groups' keys are left alone.
                if (conditionList.size() == 0) {
                    // An empty selection removes only this group's entry from the shared map.
                    Constants.buyconditionMap.remove(data.getConditionType());
                } else {
                    // Stored under the group's condition type, so each group adds its own entry to
                    // the shared map.
                    Constants.buyconditionMap.put(data.getConditionType(), conditionList);
                }

            }
        }

        public void setContent(ProductCondition productCondition) {
            this.productCondition = productCondition;
            // Both views' visibility is set on every bind because holders are recycled; a cell
            // that showed an image must hide it when bound to a text-only option.
            if (productCondition.getConditionImg() != null) {
                Glide.with(context).load(productCondition.getConditionImg()).into(imageView);
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
                // Display type 2 shows the name in the image-caption TextView; other types use the
                // plain TextView, with a null name shown as an empty string.
                if (data.getDisplayType() == 2) {
                    imageTextView.setVisibility(View.VISIBLE);
                    imageTextView.setText(productCondition.getConditionName());
                } else {
                    if (productCondition.getConditionName() != null) {
                        textView.setText(productCondition.getConditionName());
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("");
                    }
                }
            }
            // The null check comes before unboxing, so an id with no entry gets the gray border
            // instead of throwing a NullPointerException.
            if (map.get(productCondition.getConditionId()) != null && map.get(productCondition.getConditionId())) {

                // A brown stroke marks a selected cell and a gray stroke an unselected one; the
                // notifyDataSetChanged calls in onClick refresh these for every cell.
                frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_brown_stroke));
            } else {
                frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_gray_stroke));
            }
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

}
