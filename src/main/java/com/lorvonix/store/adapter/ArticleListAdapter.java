/*
 * Lists home-page columns as article rows, drawing Special-type columns in a larger topic layout,
 * with an optional empty footer row at the end. initData resets the list and decides whether pages
 * get a footer. Each appendData call first takes off the footer left by the previous page, adds
 * the new columns and then puts the footer back, so the footer stays last. Holders bind a column's
 * title, subtitle, banner, type tag and visit count, and a click hands the column's link to
 * WebUrlUtils.
 */
package com.lorvonix.store.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.HomeColumnTypeEnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.presenter.homepage.impl.ModuleListPresenter;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.BrowseNumView;
import com.lorvonix.store.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    /**
     * Backing list, where the index equals the adapter position, including the footer item when
     * present.
     */
    private ArrayList<MyItemInfo> itemInfos;

    // Item类型
    private final int TYPE_HEADER = 0x1000;     // 头部
    private final int TYPE_NORMAL = 0x2000;     // 普通条目
    private final int TYPE_FOOTER = 0x3000;     // 底部
    private final int TYPE_EMPTY = 0x4000;      // 空条目
    private final int TYPE_TOPIC = 0x5000;

    /**
     * needFooter is the caller's choice for this list. hasFooter tells whether a footer item
     * currently sits at the end and must be removed before the next page is added.
     */
    private boolean needFooter = false;
    private boolean hasFooter = false;

    private ModuleListPresenter presenter;

    public ArticleListAdapter(Context context, ModuleListPresenter presenter) {
        this.presenter = presenter;
        this.context = context;

        itemInfos = new ArrayList<>();
    }


    /**
     * Clears every row and both footer states; call it before the first appendData of a new list.
     */
    public void initData(boolean needFooter) {
        this.needFooter = needFooter;
        this.hasFooter = false;
        int oldSize = itemInfos.size();
        itemInfos.clear();
        notifyItemRangeRemoved(0, oldSize);
    }

    /**
     * For example, with 10 columns and a footer the list holds 11 items. Appending 5 removes
     * position 10, inserts positions 10 to 14, then adds the footer at 15 for 16 items. An empty
     * page still moves the footer off and back.
     */
    public void appendData(List<HomeModuleColumn> topicContentFactories) {
        int oldSize = itemInfos.size();
        if (hasFooter) {
            itemInfos.remove(oldSize - 1);
            notifyItemRemoved(oldSize - 1);
            oldSize = oldSize - 1;
        }

        int size = topicContentFactories.size();

        for (int i = 0; i < size; i++) {
            // Only the Special column type gets the topic layout; every other type, known or not,
            // becomes a normal article row.
            if ((topicContentFactories.get(i).getColumnType()) == HomeColumnTypeEnum.Special.type) {
                itemInfos.add(new MyItemInfo(TYPE_TOPIC, topicContentFactories.get(i)));
            } else {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, topicContentFactories.get(i)));
            }


        }
        notifyItemRangeInserted(oldSize, size);
        if (needFooter) {
            // The footer holds a null column; TYPE_FOOTER gets an empty view holder and nothing is bound.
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
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Normal and topic types get inflated holders and TYPE_FOOTER gets an empty view; the
        // unused header and empty types return null here.
        switch (viewType) {

            case TYPE_FOOTER:
                // A bare View is enough because nothing is bound to the footer.
                view = new View(parent.getContext());
                viewHolder = new RecyclerView.ViewHolder(view) {
                };
                break;

            case TYPE_NORMAL:
                view = inflater.inflate(R.layout.layout_home_article, parent, false);
                viewHolder = new NormalViewHolder(view);
                break;
            case TYPE_TOPIC:

                view = inflater.inflate(R.layout.layout_home_article_topic, parent, false);
                viewHolder = new ArticleTopicViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Footer holders match neither case, so binding them does nothing.
        switch (viewHolder.getItemViewType()) {
            case TYPE_NORMAL:
                NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                normalViewHolder.setContent(itemInfos.get(position).topicContentFactory);
                break;
            case TYPE_TOPIC:
                ArticleTopicViewHolder articleTopicViewHolder = (ArticleTopicViewHolder) viewHolder;
                articleTopicViewHolder.initView(itemInfos.get(position).topicContentFactory);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemInfos.size();
    }

    /**
     * The topic holder takes its own context from the item view rather than using the adapter's
     * field.
     */
    class ArticleTopicViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ImageView imgTopic;
        private TextView tvTitle;        // 标题
        private TextView tvSubtitle;     // 副标题
        private BrowseNumView numView;

        private ConstraintLayout view;

        private TextView tvTag;

        public ArticleTopicViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();

            imgTopic = itemView.findViewById(R.id.img_topic);
            tvTitle = itemView.findViewById(R.id.tv_topic_title);
            tvSubtitle = itemView.findViewById(R.id.tv_topic_subtitle);

            numView = itemView.findViewById(R.id.v_topic_num);

            view = itemView.findViewById(R.id.v_topic_info);

            tvTag = itemView.findViewById(R.id.tv_tag);


        }

        /**
         * An empty title or subtitle is written as an empty string, so a recycled row shows no
         * text from its previous column.
         */
        public void initView(HomeModuleColumn homeModuleColumn) {
            numView.setImageNum(context, R.drawable.article_eye);

            if (!StringUtils.isEmpty(homeModuleColumn.getTitle())) {
                tvTitle.setText(homeModuleColumn.getTitle());
            } else {
                tvTitle.setText("");
            }

            if (!StringUtils.isEmpty(homeModuleColumn.getSubtitle())) {
                tvSubtitle.setText(homeModuleColumn.getSubtitle());
            } else {
                tvSubtitle.setText("");
            }

            // The banner is loaded only when a URL is present, and the extra true argument is
            // passed to LoadImageView as given.
            if (!StringUtils.isEmpty(homeModuleColumn.getBannerImage())) {
                LoadImageView.loadImageByUrl(context, imgTopic, homeModuleColumn.getBannerImage(), true);
            }

            int num = homeModuleColumn.getVisitCount();
            numView.setBrowseNum(num + "");
            // A new listener is set on each bind and captures this column, so a click opens the
            // link of the column just bound. It passes no title and true as the last flag.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, homeModuleColumn.getLinkURL(), null, homeModuleColumn.getBannerImage(), true);
                }
            });
            // appendData only gives this holder Special columns, so the tag is hidden in practice,
            // though its text is still set from the type below.
            if (homeModuleColumn.getColumnType() == HomeColumnTypeEnum.Special.type) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
            }

            tvTag.setText(HomeColumnTypeEnum.parse(homeModuleColumn.getColumnType()).name);
        }

    }

    private class NormalViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;        // 标题
        private TextView tvSubtitle;     // 副标题
        private RoundAngleImageView imageView;           // 图片
        private BrowseNumView browseNumView;          // 浏览数量
        private View vBottom;           // 底部横线

        private ConstraintLayout infoView;

        /**
         * Holds the column bound last, so the click listener reads the current column rather than
         * one from an earlier binding.
         */
        private HomeModuleColumn factory;

        private TextView tvTag;

        public NormalViewHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tv_title);

            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);

            imageView = itemView.findViewById(R.id.img_article);

            browseNumView = itemView.findViewById(R.id.v_browse);

            vBottom = itemView.findViewById(R.id.v_info_bootom);

            infoView = itemView.findViewById(R.id.v_article_info);

            tvTag = itemView.findViewById(R.id.tv_tag);
        }

        /**
         * 设置内容
         */
        public void setContent(HomeModuleColumn topicContentFactory) {

            // An empty title or subtitle leaves that view's current text unchanged.
            this.factory = topicContentFactory;
            if (!StringUtils.isEmpty(topicContentFactory.getTitle())) {
                tvTitle.setText(topicContentFactory.getTitle());
            }

            if (!StringUtils.isEmpty(topicContentFactory.getSubtitle())) {
                tvSubtitle.setText(topicContentFactory.getSubtitle());
            }

            imageView.getLayoutParams();
            imageView.getWidth();


            if (!StringUtils.isEmpty(topicContentFactory.getBannerImage())) {
                LoadImageView.loadImageByUrl(context, imageView, topicContentFactory.getBannerImage());
            }

            // The tag shows the name HomeColumnTypeEnum.parse gives for the column type, and the
            // visit count is shown as its decimal text.
            tvTag.setText(HomeColumnTypeEnum.parse(topicContentFactory.getColumnType()).name);

            browseNumView.setBrowseNum(topicContentFactory.getVisitCount() + "");

            // The listener reads factory at click time and passes the title and false as the last
            // flag to WebUrlUtils.
            infoView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onMultiClick(View v) {
                    WebUrlUtils webUrlUtils = new WebUrlUtils();
                    webUrlUtils.webUrl(context, factory.getLinkURL(), factory.getTitle(), factory.getBannerImage(), false);
                }
            });


        }

    }

    /**
     * Pairs a column with the view type chosen in appendData.
     */
    public class MyItemInfo {
        int type;

        HomeModuleColumn topicContentFactory;

        public MyItemInfo(int type, HomeModuleColumn newMajorContentFactory) {
            this.type = type;
            this.topicContentFactory = newMajorContentFactory;
        }
    }
}
