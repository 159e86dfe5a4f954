/*
 * Shows up to three article topic cards from a list of home module columns, each with title,
 * subtitle, banner image and visit count. The list is passed in at construction and read on every
 * bind, so the caller owns it. The module object, module id and topic flag are set afterwards
 * through setters and read when a card is bound or tapped. Tapping a card records a source click
 * under the module id and opens the column's link, and the count view is hidden whenever a module
 * object has been set.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.activity.homepage.ArticleListActivity;
import com.lorvonix.store.baselib.enums.HomeColumnTypeEnum;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.BrowseNumView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomeArticleTopicAdapter extends RecyclerView.Adapter<HomeArticleTopicAdapter.ArticleTopicViewHolder> {

    /**
     * Set through isTopic(boolean) but not read anywhere in this adapter.
     */
    private boolean isTopic = false;
    /**
     * When non-null, hides the visit count on every card and supplies the module id, column type
     * and title used by the "more" tap.
     */
    private HomeAllmodule homeAllmodule = null;
    private List<HomeModuleColumn> homeModuleColumns;
    /**
     * Module id recorded with each card tap; null until setMoudleId is called.
     */
    private String moudleId;
    public HomeArticleTopicAdapter(List<HomeModuleColumn> homeModuleColumns) {
        this.homeModuleColumns = homeModuleColumns;
    }

    public void showMoudle(HomeAllmodule homeAllmodule) {
        this.homeAllmodule = homeAllmodule;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public void isTopic(boolean is) {
        this.isTopic = is;
    }

    @Override
    public ArticleTopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_article_topic, parent, false);
        return new ArticleTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleTopicViewHolder holder, int position) {
        HomeModuleColumn homeModuleColumn = homeModuleColumns.get(position);
        holder.initView(homeModuleColumn);

    }

    @Override
    public int getItemCount() {
        // Caps the row count at three, so a list of 5 columns shows only positions 0 to 2, while a
        // list of 2 shows both.
        return homeModuleColumns.size() <= 3 ? homeModuleColumns.size() : 3;
    }

    class ArticleTopicViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView imgTopic;
        private TextView tvTitle, tvSubtitle;
        private BrowseNumView numView;
        private ConstraintLayout view;
        private TextView tvTag;
        private TextView tvMore;

        public ArticleTopicViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            imgTopic = itemView.findViewById(R.id.img_topic);
            tvTitle = itemView.findViewById(R.id.tv_topic_title);
            tvSubtitle = itemView.findViewById(R.id.tv_topic_subtitle);
            numView = itemView.findViewById(R.id.v_topic_num);
            view = itemView.findViewById(R.id.v_topic_info);
            tvTag = itemView.findViewById(R.id.tv_tag);
            tvMore = itemView.findViewById(R.id.tv_more);
        }

        /**
         * Fills one card from a column. Views are recycled, so each call sets every listener again
         * so that it captures the column now bound to this position.
         */
        public void initView(HomeModuleColumn homeModuleColumn) {
            //标题
            if (!StringUtils.isEmpty(homeModuleColumn.getTitle())) {
                tvTitle.setText(homeModuleColumn.getTitle());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(homeModuleColumn.getSubtitle())) {
                tvSubtitle.setText(homeModuleColumn.getSubtitle());
            } else {
                tvSubtitle.setVisibility(View.GONE);
            }
            // The image is loaded only when a banner URL is present; the same URL is passed on as
            // the image argument when the link is opened.
            if (!StringUtils.isEmpty(homeModuleColumn.getBannerImage())) {
                LoadImageView.loadImageByUrl(context, imgTopic, homeModuleColumn.getBannerImage(), true);
            }
            //数字
            int num = homeModuleColumn.getVisitCount();
            // Concatenating with "" turns the int count into text, so 1520 becomes "1520".
            numView.setBrowseNum("" + num);

            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The click is recorded under the adapter's module id before navigating, so
                    // the record only carries an id if moudleId was set before the tap.
                    SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.ARTICLE.type);
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, homeModuleColumn.getLinkURL(), null, homeModuleColumn.getBannerImage(), true);
                }
            });

            // The tag is hidden but still given the display name of the column's type, parsed from
            // its column type value.
            tvTag.setVisibility(View.GONE);
            tvTag.setText(HomeColumnTypeEnum.parse(homeModuleColumn.getColumnType()).name);

            // A set module object hides the count, and without one the count shows. The "more"
            // label is hidden in both branches.
            if (homeAllmodule != null) {
                numView.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
            } else {
                numView.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.GONE);
            }

            tvMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Reads the module list response of homeAllmodule for the click record and for
                    // the extras below.
                    SourceClickUtils.saveSourceClickInfo(context, homeAllmodule.getModuleListResponse().getModuleId(), SourceClickTypeNnum.ARTICLE.type);
                    Intent intent = new Intent(context, ArticleListActivity.class);
                    // ArticleListActivity receives the module's column type as "category" and its
                    // title as "title".
                    intent.putExtra("category", homeAllmodule.getModuleListResponse().getColumnType());
                    intent.putExtra("title", homeAllmodule.getModuleListResponse().getTitle() );
                    context.startActivity(intent);
                }
            });
        }
    }
}
