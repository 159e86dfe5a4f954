/*
 * Shows home module category banners and caps the list at two rows whatever was appended. initData
 * and appendData rebuild the row list, optionally with a trailing footer, as in the other list
 * adapters. Each banner click records a source-click entry for the module id set by inMoudle, then
 * opens the category's link through WebUrlUtils. inMoudle must run before banners are clicked, or
 * the recorded module id is null.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.networkapi.response.HomeModuleCategory;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes kept in MyItemInfo.type; only TYPE_NORMAL and TYPE_FOOTER rows are ever
     * added by this adapter.
     */
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL = 0x2000;
    private final int TYPE_FOOTER = 0x3000;
    private final int TYPE_EMPTY = 0x4000;
    /**
     * needFooter makes appendData add a footer row; hasFooter marks that the last row is that
     * footer, so the next append removes it first.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    private ArrayList<HomeMenuAdapter.MyItemInfo> itemInfos;

    /**
     * Module id recorded with each banner click; set only through inMoudle.
     */
    private String moudleId;
    private HomeAllmodule homeAllmodule;

    public HomeMenuAdapter() {
        itemInfos = new ArrayList<>();
    }

    public void inMoudle(String moudleId, HomeAllmodule homeAllmodule) {
        this.moudleId = moudleId;
        this.homeAllmodule = homeAllmodule;
    }

    /**
     * Resets the footer flags and reports removal of all old rows before the next appendData.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        int oldCount = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldCount);
    }

    /**
     * Trace with needFooter true: 2 categories plus footer is 3 rows; appending 2 more removes the
     * footer (oldCount 2), inserts at 2..3, then adds a footer at 4.
     */
    public void appendData(List<HomeModuleCategory> homeModuleCategories) {
        int oldCount = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
            oldCount--;
        }
        int size = homeModuleCategories.size();
        for (int i = 0; i < size; i++) {
            itemInfos.add(new HomeMenuAdapter.MyItemInfo(TYPE_NORMAL, homeModuleCategories.get(i)));
        }
        notifyItemRangeInserted(oldCount, size);
        if (needFooter) {
            itemInfos.add(new HomeMenuAdapter.MyItemInfo(TYPE_FOOTER, null));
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
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_NORMAL:
                View view = inflater.inflate(R.layout.layout_home_menu, parent, false);
                holder = new NormalViewHolder(view);
                break;
            case TYPE_FOOTER:
                // Footer rows get a blank view; since only normal and footer rows are added, these
                // two cases cover every row.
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
                normalViewHolder.setContent(itemInfos.get(position).homeModuleCategory);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Shows at most two entries
        if (itemInfos.size() <= 2) {
            return itemInfos.size();
        } else {
            return 2;
        }
    }

    public class MyItemInfo {
        int type;
        HomeModuleCategory homeModuleCategory;

        public MyItemInfo(int type, HomeModuleCategory homeModuleCategory) {
            this.type = type;
            this.homeModuleCategory = homeModuleCategory;
        }
    }

    /**
     * Keeps the item view's context for image loading, click recording and opening links.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private Context context;

        public NormalViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            imageView = itemView.findViewById(R.id.image_homepage_topic);
            itemView.setOnClickListener(new OnItemClickListener());
        }

        private class OnItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
            }
        }

        /**
         * A new click listener is set on every bind, replacing the old one, so a recycled holder
         * opens the category it now shows.
         */
        public void setContent(HomeModuleCategory homeModuleCategory) {
            LoadImageView.loadImageByUrl(context, imageView, homeModuleCategory.getBannerImage(), true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is recorded as a CATEGORY source click before the link is opened,
                    // with the banner image passed along to webUrl.
                    SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.CATEGORY.type);
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, homeModuleCategory.getHrefUrl(), null, homeModuleCategory.getBannerImage(), true);
                }
            });
        }
    }
}
