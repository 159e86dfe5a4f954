/*
 * Lists the condition groups a buyer picks from before ordering, one row per
 * ProductConditionListResponse. Each row has a title and a nested grid, and the grid gets a new
 * BuyConditionItemAdapter filled with that group's options every time the row is bound. The parent
 * adapter follows the same sequence as the other list adapters: initData empties the list, and
 * appendData removes any footer, appends rows and re-adds the footer. Choices made inside the
 * nested grids are handled by the nested adapter, not here.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.networkapi.response.ProductConditionListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品下单条件选择器适配器
 */
public class BuyConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0x1000; // 头布局
    private final int TYPE_NORMAL = 0x2000; // 正常布局
    private final int TYPE_FOOTER = 0x3000; // 底部布局
    private final int TYPE_EMPTY = 0x4000; // 空布局

    private boolean needFooter = false; // 是否需要底部布局
    /**
     * Set only while a footer row sits at the end of itemInfos; appendData and appendEmptyView use
     * it to remove that row before adding new ones.
     */
    private boolean hasFooter = false; // 是否有底部布局
    private ArrayList<MyItemInfo> itemInfos; // 需要用到的界面参数信息集合
    private Context context;
    /**
     * Each setContent builds a new GridLayoutManager and stores it here, so this field always
     * holds the manager of the row bound most recently.
     */
    private GridLayoutManager layoutManager;

    public BuyConditionAdapter(Context context) {
        itemInfos = new ArrayList<>();
        this.context = context;
    }

    // 初始化集合
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;
        // Taken before clearing so the removal notice covers every row that was shown.
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    // 添加数据
    public void appendData(List<ProductConditionListResponse> productConditionListResponses) {
        int oldCount = itemInfos.size();
        // The footer is dropped before appending so the new groups follow the existing ones.
        // Example: 2 groups plus a footer and 3 new groups leaves the groups at indexes 0 to 4 and
        // the footer at index 5.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount = oldCount - 1;
        }
        int size = productConditionListResponses.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, productConditionListResponses.get(i)));
        }
        // The range starts at oldCount after any footer removal, so it matches exactly the rows
        // added by the loop.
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
        // Assumes the last row is the footer; on an empty list remove(-1) throws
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
        // The empty-state row takes the footer's place at the end of the list.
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
                View viewNormal = inflater.inflate(R.layout.layout_condition_item, parent, false);
                holder = new NormalViewHolder(viewNormal);
                break;
            case TYPE_FOOTER:
                // Footer and empty rows are bare Views with no content.
                holder = new FooterViewHolder(new View(parent.getContext()));
                break;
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
                // Each row binds the whole group object, so the title, column count and option
                // list all come from one response.
                normalViewHolder.setContent(itemInfos.get(position).productConditionListResponse);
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
        ProductConditionListResponse productConditionListResponse;

        public MyItemInfo(int type, ProductConditionListResponse productConditionListResponse) {
            this.type = type;
            this.productConditionListResponse = productConditionListResponse;
        }
    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView textView;
        private ProductConditionListResponse productConditionListResponse;

        public NormalViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_condiont_item);
            // The title TextView and the nested options grid are looked up once here and reused
            // each time the holder is recycled.
            textView = itemView.findViewById(R.id.text_condition_item);
            itemView.setOnClickListener(new OnItemClickListener());
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
            }
        }

        public void setContent(ProductConditionListResponse productConditionListResponse) {
            this.productConditionListResponse = productConditionListResponse;
            // A null title is shown as an empty string so a recycled holder does not keep the
            // previous group's title.
            if (productConditionListResponse.getConditionTitle() != null) {
                textView.setText(productConditionListResponse.getConditionTitle());
            } else {
                textView.setText("");
            }

            // Display type 2 gives a 4-column grid; type 1 and any other value give 3 columns.
            if (productConditionListResponse.getDisplayType() == 1) {
                layoutManager = new GridLayoutManager(context, 3);
            } else if (productConditionListResponse.getDisplayType() == 2) {
                layoutManager = new GridLayoutManager(context, 4);
            } else {
                layoutManager = new GridLayoutManager(context, 3);
            }
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // A new adapter is built on every bind, and its selection map starts with only the
            // "-1" option marked, so the highlighting starts fresh whenever the row is rebound.
            BuyConditionItemAdapter buyConditionItemAdapter = new BuyConditionItemAdapter(context, productConditionListResponse);
            buyConditionItemAdapter.appendData(productConditionListResponse.getProductConditionList());
            recyclerView.setAdapter(buyConditionItemAdapter);
            buyConditionItemAdapter.notifyDataSetChanged();
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
