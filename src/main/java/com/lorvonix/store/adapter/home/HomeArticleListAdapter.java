/*
 * Supplies ViewPager pages, one per HomeModuleColumn article. Each page is inflated fresh in
 * instantiateItem, added to the container, and removed again in destroyItem. Because the returned
 * key is the page view itself, isViewFromObject is a plain identity check. Tapping a page records
 * a source click of ARTICLE type for the module id, then opens the column's link through
 * WebUrlUtils with the banner image.
 */
package com.lorvonix.store.adapter.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.SourceClickTypeNnum;
import com.lorvonix.store.listener.NoDoubleClickListener;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;
import com.lorvonix.store.utils.SourceClickUtils;
import com.lorvonix.store.utils.WebUrlUtils;
import com.lorvonix.store.view.LoadImageView;
import com.lorvonix.store.widget.CustomRoundAngleImageView;

import java.util.List;

public class HomeArticleListAdapter extends PagerAdapter {
    private Context context;
    /**
     * The list is held by reference, so the page count follows its current size whenever the pager
     * asks.
     */
    private List<HomeModuleColumn> homeModuleColumns;
    /**
     * Sent with every source-click record, tying article taps to the module that holds this pager.
     */
    private String moudleId = "";

    public HomeArticleListAdapter(Context context, List<HomeModuleColumn> headerImageResponseList, String moudleId) {
        this.context = context;
        this.homeModuleColumns = headerImageResponseList;
        this.moudleId = moudleId;
    }

    @Override
    public int getCount() {
        return homeModuleColumns.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Identity comparison works because instantiateItem returns the same view it adds.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent, so the explicit container.addView below is what actually
        // places the page.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_home_article_pager, null);
        ConstraintLayout vArticlePager = view.findViewById(R.id.v_article_info);
        vArticlePager.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onMultiClick(View view) {
                SourceClickUtils.saveSourceClickInfo(context, moudleId, SourceClickTypeNnum.ARTICLE.type);
                WebUrlUtils webUrlUtils = new WebUrlUtils();
                // position is captured per page, and the column is looked up in the list at tap
                // time.
                webUrlUtils.webUrl(context, homeModuleColumns.get(position).getLinkURL(), null,  homeModuleColumns.get(position).getBannerImage(), true);
            }
        });
        CustomRoundAngleImageView articleImg = view.findViewById(R.id.img_article_pager);
        TextView tvTitle = view.findViewById(R.id.tv_article_title);
        TextView tvSub = view.findViewById(R.id.tv_article_sub);
        TextView textView = view.findViewById(R.id.tv_article_screen_num);
        // Appending an empty string turns the visit count into text before it reaches setText.
        textView.setText(homeModuleColumns.get(position).getVisitCount()+"");
        LoadImageView.loadImageByUrl(context, articleImg, homeModuleColumns.get(position).getBannerImage());
        tvTitle.setText(homeModuleColumns.get(position).getTitle());
        tvSub.setText(homeModuleColumns.get(position).getSubtitle());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Mirrors the addView in instantiateItem, so pages the pager discards are detached from
        // the container.
        container.removeView((View) object);
    }

}
