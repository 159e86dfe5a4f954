/*
 * Renders home-page navigation tabs, each an icon and title that open the tab's link when tapped.
 * Entries are held as MyItemInfo pairs of view type and data, and each entry's view type is read
 * back from that stored pair. The caller starts a batch with initData, which empties the list and
 * sets whether a footer entry should trail the data. It then calls appendData one or more times,
 * and each call moves that footer to the new end. Every change is reported with a fine-grained
 * notify call matching the exact positions touched.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.networkapi.response.HomeNavigationResponse;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants; only TYPE_NORMAL gets a content holder, other types get an empty view.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;

    private final int TYPE_EMPTY = 0x4000;

    /**
     * needFooter is the request set by initData. hasFooter records whether a footer entry
     * currently sits last in itemInfos, so that appendData removes it before adding more.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();


    private String moudleId;

    public void inMoudle(String moudleId) {
        this.moudleId = moudleId;
    }


    /**
     * Clears the list and resets hasFooter, because the old footer goes with the cleared entries.
     * The old range is reported as removed so that RecyclerView's view of the data stays in step.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        hasFooter = false;

        int oldCount = itemInfos.size();
        itemInfos.clear();

        notifyItemRangeRemoved(0, oldCount);
    }

    public void appendData(List<HomeNavigationResponse> homeModuleCategories) {
        int oldCount = itemInfos.size();
        // Example: 5 tabs plus a footer gives 6 entries. The footer at index 5 is removed and
        // oldCount drops to 5. Three new tabs then go in at 5 to 7, and the footer returns at
        // index 8, for 9 entries in total.
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }

        int size = homeModuleCategories.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new MyItemInfo(TYPE_NORMAL, homeModuleCategories.get(i)));
        }

        // The insert range starts at oldCount after any footer removal, so the new block begins
        // where the footer used to be.
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
            notifyItemInserted(itemInfos.size() - 1);
            hasFooter = true;
        }
    }


    @Override
    public int getItemViewType(int position) {
        return itemInfos.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For any type but TYPE_NORMAL this returns a holder around an empty view, so a footer
        // added through needFooter shows nothing.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_home_tab, parent, false);
                holder = new NormalViewHolder(view);
                break;
            default:
                holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Switches on the holder's own view type, which onCreateViewHolder matched to the stored
        // entry type, so the cast below only ever sees NormalViewHolder.
        int type = viewHolder.getItemViewType();
        switch (type) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(i).homeModuleCategory);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    //正常的item
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView tvTabTitle;
        private Context context;
        private ConstraintLayout view;

        public NormalViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            imageView = itemView.findViewById(R.id.image_home_tab);
            tvTabTitle = itemView.findViewById(R.id.tv_tab_title);
            view = itemView.findViewById(R.id.menu_view);

        }

        public void setContent(final HomeNavigationResponse homeModuleCategory) {

            LoadImageView.loadImageByUrl(context, imageView, homeModuleCategory.getBannerImage(),true);

            tvTabTitle.setText(homeModuleCategory.getTitle());

            // Records the click source against moudleId with the CATEGORY type before opening the
            // tab's href URL through WebUrlUtils.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SourceClickUtils.saveSourceClickInfo(context,moudleId, SourceClickTypeNnum.CATEGORY.type);
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, homeModuleCategory.getHrefUrl(), null, homeModuleCategory.getBannerImage(), true);
                }
            });

        }
    }

    /**
     * Pairs a view type with its navigation entry. Footer entries carry null data, which is never
     * read because only TYPE_NORMAL entries are bound.
     */
    public class MyItemInfo {
        int type;
        HomeNavigationResponse homeModuleCategory;

        public MyItemInfo(int type, HomeNavigationResponse homeModuleCategory) {
            this.type = type;
            this.homeModuleCategory = homeModuleCategory;
        }
    }

}
