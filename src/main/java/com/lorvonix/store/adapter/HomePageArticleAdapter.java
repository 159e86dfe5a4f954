/*
 * Binds the article columns of a home page module to RecyclerView rows inflated from
 * layout_home_article, showing at most three of them. A caller stores the module id with inMoudle,
 * may store the whole module with showMoudle, and then passes the columns to appendData. Both
 * stored values are read later, during binding and on taps. Each row shows a title, subtitle,
 * banner image and visit count. Tapping a row records a source click under the module id and then
 * opens the column's link through WebUrlUtils.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.BrowseNumView;
import com.lorvonix.store.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomePageArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int TYPE_HEADER = 0x1000;
    private final int TYPE_NORMAL =  0x2000;
    private final int TYPE_FOOTER= 0x3000;
    private final int TYPE_EMPTY= 0x4000;
    private boolean hasFooter = false;
    private float width = 0.8f;
    private int catagry;
    private String moudleId;

    private HomeAllmodule homeAllmodule = null;

    /**
     * Pairs a row's view type with its column. appendData only ever creates TYPE_NORMAL entries,
     * which is the single type that onCreateViewHolder and onBindViewHolder handle.
     */
    public class MyItemInfo {
        int type;
        HomeModuleColumn homeModuleColumn;
        public MyItemInfo(int type,HomeModuleColumn homeModuleColumn) {
            this.type = type;
            this.homeModuleColumn = homeModuleColumn;
        }
    }
    private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

    /**
     * Every article tap sends this module id with its source-click record, so set it before any
     * row can be tapped.
     */
    public void inMoudle(String moudleId){
        this.moudleId = moudleId;
    }

    /**
     * When the module is non-null, rows bound afterwards hide their visit count. The module also
     * supplies the id, column type and title that the tvMore click handler reads.
     */
    public void showMoudle(HomeAllmodule homeAllmodule) {
        this.homeAllmodule = homeAllmodule;
    }

    public void initData(boolean needFooter) {
        hasFooter = false;
    }

    public void setType(int cat) {
        catagry = cat;
    }

    /**
     * Replaces the whole list rather than adding to it: a call with 4 columns followed by a call
     * with 2 leaves 2 entries. It sends no change notification, so the caller has to refresh the
     * RecyclerView after calling it.
     */
    public void appendData(List<HomeModuleColumn> articleResponses) {
        itemInfos.clear();
        int initCount = articleResponses.size();
        for (int i = 0; i < initCount; i++) {
            MyItemInfo info = new MyItemInfo(TYPE_NORMAL, articleResponses.get(i));
            itemInfos.add(info);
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
        View v = null;
        switch (viewType) {
            case TYPE_NORMAL: {
                v = inflater.inflate(R.layout.layout_home_article, parent, false);
                holder = new NormalViewHolder(v);
            }
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL: {
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;

                normalViewHolder.setContent(itemInfos.get(i).homeModuleColumn,i);
            }
            break;
        }
    }

    @Override
    public int getItemCount() {
       // Caps the row count at three. With 5 columns, only positions 0 to 2 are bound and the
       // remaining entries in itemInfos are never shown.
       if(itemInfos.size() <=3){
           return itemInfos.size() ;
       }else{
           return 3;
       }

    }
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private RoundAngleImageView imageView;
        private ConstraintLayout view;
        private BrowseNumView browseNumView;
        private TextView tvTitle;
        private TextView tvTag;
        private TextView tvContent;
        private TextView tvMore;
        private View vBottom;
        private TextView tvSubtitle;

        public NormalViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            this.tvSubtitle = (TextView) itemView.findViewById(R.id.tv_subtitle);
            this.imageView = (RoundAngleImageView) itemView.findViewById(R.id.img_article);
            this.browseNumView = (BrowseNumView) itemView.findViewById(R.id.v_browse);
            this.vBottom = itemView.findViewById(R.id.v_info_bootom);
            this.view = (ConstraintLayout) itemView.findViewById(R.id.v_article_info);
            this.tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
            this.tvMore = (TextView) itemView.findViewById(R.id.tv_more);

        }

        public void setContent(HomeModuleColumn homeModuleColumn, int nowposition) {

          // Empty text sets the view to GONE so the layout closes the gap. Setting VISIBLE again
          // matters because holders are recycled between rows.
          if(!StringUtils.isEmpty(homeModuleColumn.getTitle())){
              tvTitle.setVisibility(View.VISIBLE);
              tvTitle.setText(homeModuleColumn.getTitle());
          }else{
              tvTitle.setVisibility(View.GONE);
          }
            if(!StringUtils.isEmpty(homeModuleColumn.getSubtitle())){
                tvSubtitle.setVisibility(View.VISIBLE);
                tvSubtitle.setText(homeModuleColumn.getSubtitle());
            }else{
                tvSubtitle.setVisibility(View.GONE);
            }

            imageView.getLayoutParams();
            imageView.getWidth();

            if(!StringUtils.isEmpty(homeModuleColumn.getBannerImage())){
                LoadImageView.loadImageByUrl(context, imageView, homeModuleColumn.getBannerImage(), true);
            }
                 tvTag.setVisibility(View.GONE);

            // Shows the bottom bar from the third row onward, or on the last entry of the full
            // list. With 2 columns, row 1 shows it (1 == size - 1) and row 0 hides it. With 5
            // columns, rows 0 and 1 hide it and row 2 shows it; size - 1 is 4, which the three-row
            // cap never reaches.
            if((nowposition >1)||(nowposition == itemInfos.size() - 1)){
                vBottom.setVisibility(View.VISIBLE);
            }else{
                vBottom.setVisibility(View.GONE);
            }
            int num = homeModuleColumn.getVisitCount();
            browseNumView.setBrowseNum(num + "");
            // The listener captures the column from this bind and is replaced on every bind. A
            // recycled holder's tap therefore opens the link of the column it currently displays,
            // passing the banner image along with the URL.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.ARTICLE.type);
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, homeModuleColumn.getLinkURL(), null, homeModuleColumn.getBannerImage(), true);
                }
            });
            // tvMore stays GONE in both branches. Only the visit count depends on whether
            // showMoudle stored a module.
            if(homeAllmodule != null){
                browseNumView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);

            }else{
               browseNumView.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
            }
            //更多
            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Reads the module id, column type and title from homeAllmodule at tap time,
                    // so it requires showMoudle to have stored a non-null module.
                    // ArticleListActivity receives the column type and title as the "category" and
                    // "title" extras.
                    SourceClickUtils.saveSourceClickInfo(context, homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.ARTICLE.type);
                    Intent intent = new Intent(context, ArticleListActivity.class);
                    intent.putExtra("category", homeAllmodule.getModuleListResponse().getColumnType());
                    intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    private class EmptyItemHolder extends RecyclerView.ViewHolder {
        public EmptyItemHolder(View itemView) {
            super(itemView);
        }

    }


}
