/*
 * Draws one filter group's options as a grid and tracks which of them are selected, both in a
 * per-adapter map keyed by condition id and in static maps on Constants. The key "-1" stands for
 * the group's "all" option: choosing it clears every other pick, and choosing any other option
 * turns it off. appendData fills the rows and seeds the selection from Constants. setContent
 * paints each row from the map and writes the selected ones back to Constants.productConditionMap.
 * Each click toggles the map and then rewrites Constants.conditionMap for this group's condition
 * type.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.dto.filterbag.ConditionsType;
import com.lorvonix.store.networkapi.response.ProductCondition;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0x1 << 12;
    private final int TYPE_NORMAL = 0x1 << 13;
    private final int TYPE_FOOTER = 0x3 << 12;
    private final int TYPE_EMPTY = 0x1 << 14;

    private boolean needFooter = false;
    private boolean hasFooter = false;
    private Context context;
    /**
     * The group whose options are shown. Its condition type keys every entry this adapter writes
     * into the Constants maps, and its display type decides how text-only options are drawn.
     */
    private ProductConditionListResponse data;

    /**
     * Selection state by condition id. A key other than "-1" is only ever stored as true, so its
     * presence means selected, while "-1" holds true or false for "all".
     */
    private Map<String, Boolean> map = new HashMap<>();

    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    /**
     * Starts with "all" selected before any data is appended.
     */
    public ConditionItemAdapter(int itemType,Context context,ProductConditionListResponse data){
        this.context = context;
        map.put("-1",true);
        this.data = data;
    }

    /**
     * The data argument replaces the group, but the selection is not cleared. The call only
     * re-marks "all" as selected.
     */
    public void initData(boolean needFooter,ProductConditionListResponse data){
        this.needFooter = needFooter;
        this.data = data;
        hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
        map.put("-1", true);
    }

    /**
     * Rows are replaced, not added, with the same footer handling as ConditionAdapter.appendData,
     * and the selection is then seeded from Constants.
     */
    public void appendData(List<ProductCondition> productConditions){
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = productConditions.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
        for (int i = 0; i < size; i++){
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productConditions.get(i)));
        }
        // As in ConditionAdapter, the list is replaced from index 0.
        notifyItemRangeInserted(0, size);

        if(needFooter){
            itemInfos.add(new MyItemInfo(TYPE_FOOTER,null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }

        data.getConditionType();
        try {
            // conditionTypeMap holds, per condition type, true when that type is on "all". When
            // the type has no entry, unboxing the null throws, and the catch leaves the selection
            // map as it was.
            boolean flag = Constants.conditionTypeMap.get(data.getConditionType());
            if(flag){
                map.put("-1", true);
            }else{
                if(Constants.conditionTypeMap.size() > 0){
                    // "All" is turned off before earlier picks are restored. For example, if
                    // productConditionMap holds ids "7" and "12" and this grid offers "7", "8" and
                    // "9", only "7" is marked selected.
                    map.put("-1", false);

                    // Ids in productConditionMap are marked selected when they are options of
                    // this grid.
                    for (Map.Entry<String, ConditionsType> entry : Constants.productConditionMap.entrySet() ) {
                        for (ProductCondition productCondition : productConditions) {
                            if (entry.getKey().equals(productCondition.getConditionId())) {
                                map.put(entry.getKey(), true);
                            }
                        }
                    }
                }else{
                    map.put("-1", true);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This expects the last row to be the footer. An empty list makes remove(-1) throw.
     * hasFooter is cleared afterwards.
     */
    public void removeFooter(){
        int oldCount = itemInfos.size();
        itemInfos.remove(oldCount - 1);
        notifyItemRemoved(oldCount - 1);
        hasFooter = false;
    }

    /**
     * A trailing footer is swapped for one empty row, as in ConditionAdapter.appendEmptyView.
     */
    public void appendEmptyView(){
        int oldCount = itemInfos.size();
        if(hasFooter){
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
        notifyItemRangeInserted(oldCount, 1);
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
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
                View v2 = inflater.inflate(R.layout.layout_condition_item_item, parent, false);
                holder = new NormalViewHolder(v2);
                break;
            default:
                // Every type other than TYPE_NORMAL, the footer included, gets a blank view.
                holder = new EmptyItemHolder(new View(parent.getContext()));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).productCondition);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ProductCondition productCondition;
        private TextView textView;
        private ImageView imageView;
        private TextView imageTextView;
        private ConstraintLayout frameLayout;

        public NormalViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_condition_item_item);
            imageView = (ImageView) itemView.findViewById(R.id.image_condition_item_item);
            frameLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_condition_item_item);
            imageTextView = (TextView) itemView.findViewById(R.id.text_condition_image_item);
            itemView.setOnClickListener(new OnItemClickListener());
        }

        /**
         * An image, when present, hides the text. Without an image, display type 2 writes the name
         * into imageTextView, and other types use textView, where a null name is cleared to "".
         */
        public void setContent(ProductCondition productCondition) {
            this.productCondition = productCondition;

            if(productCondition.getConditionImg() != null){
                Glide.with(context).load(productCondition.getConditionImg()).into(imageView);
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
                if(data.getDisplayType() == 2){
                    imageTextView.setVisibility(View.VISIBLE);
                    imageTextView.setText(productCondition.getConditionName());
                }else if(productCondition.getConditionName() != null){
                    textView.setText(productCondition.getConditionName());
                    textView.setVisibility(View.VISIBLE);
                }else{
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("");
                }
            }

            // Binding writes back to shared state. A selected option sets its condition type to
            // false in conditionTypeMap and is stored in productConditionMap with its type and
            // data. An unselected or unknown option is removed from productConditionMap. Only the
            // background differs between the two cases, and the text colour stays the same.
            if(map.get(productCondition.getConditionId()) != null){
                if(map.get(productCondition.getConditionId())){
                    Constants.conditionTypeMap.put(data.getConditionType(),false);
                    Constants.productConditionMap.put(productCondition.getConditionId(),new ConditionsType(data.getConditionType(),productCondition.getConditionId(),productCondition));
                    frameLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.green_withe_corner));
                    textView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                    imageTextView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                }else{
                    Constants.productConditionMap.remove(productCondition.getConditionId());
                    frameLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_gray_stroke));
                    textView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                    imageTextView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                }
            }else{
                Constants.productConditionMap.remove(productCondition.getConditionId());
                frameLayout.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_gray_stroke));
                textView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
                imageTextView.setTextColor(ContextCompat.getColor(context,R.color.btn_end_black));
            }

        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                if ("-1".equals(productCondition.getConditionId())) { //选择的是全部
                    // Choosing "all" drops every specific pick of this grid and marks the type as
                    // "all" in conditionTypeMap.
                    map.clear();
                    map.put("-1",true);
                    Constants.conditionTypeMap.put(data.getConditionType(),true);
                    notifyDataSetChanged();
                } else {
                    //判断当前位置是否选中
                    Boolean isCheck = map.get(productCondition.getConditionId());
                    // A null entry counts as not selected. A selected id is removed from both the
                    // local map and productConditionMap, while an unselected one is added and
                    // "all" is turned off.
                    if (isCheck!=null&&isCheck) {
                        Constants.productConditionMap.remove(productCondition.getConditionId());
                        //原先选中->改为未选中
                        map.remove(productCondition.getConditionId());
                    } else {
                        map.put(productCondition.getConditionId(),true);
                        Constants.conditionTypeMap.put(data.getConditionType(),true);
                        //原先未选中->改为选中
                        map.put("-1",false);
                    }
                    // notifyDataSetChanged rebinds the rows, and those binds bring
                    // productConditionMap and conditionTypeMap in line with the new map.
                    notifyDataSetChanged();
                }
                // Collects every key except "-1", which are exactly the selected ids, in no set
                // order since the map is a HashMap. After picking "7" and then "9", the list holds
                // "7" and "9", and conditionMap maps this type to it.
                List<String> productConditions = new ArrayList<>();
                for (Map.Entry<String, Boolean > entry : map.entrySet() ) {
                    if(!"-1".equals(entry.getKey())){
                        productConditions.add(entry.getKey());
                    }
                }

                // When nothing specific is selected, the type reverts to "all". conditionMap is
                // then cleared for this type only.
                if(productConditions.size() == 0){
                    Constants.conditionTypeMap.put(data.getConditionType(),true);
                    Constants.conditionMap.remove(data.getConditionType());
                }else{
                    Constants.conditionMap.put(data.getConditionType(),productConditions);
                }

            }
        }
    }

    /**
     * One grid row, where productCondition is null for footer and empty rows.
     */
    public class MyItemInfo {
        int type;
        ProductCondition productCondition;

        public MyItemInfo(int type, ProductCondition productCondition) {
            this.type = type;
            this.productCondition = productCondition;
        }
    }
}
