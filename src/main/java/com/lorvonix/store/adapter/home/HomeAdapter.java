/*
 * Builds the home feed from a list of modules. appendData tags each module with a view-type code,
 * getItemViewType reports that code, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder casts the holder back and hands it the module. The type constants are the
 * only link between these steps, so a new module kind needs a branch in all three. initData
 * empties the rows and reports their removal, while appendData adds rows to the end of the same
 * list. The FragmentManager is passed on only to the banner holder.
 */
package com.lorvonix.store.adapter.home;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.store.R;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.dto.home.HomeAllmodule;
import com.lorvonix.store.viewholder.homemodel.HomeArticleViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeBannerViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeBrandViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeCategoryViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeEmptyViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeHorizontalNoImageViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeHorizontalViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeSpikeViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeTopicViewHolder;
import com.lorvonix.store.viewholder.homemodel.HomeVerticalViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes given to RecyclerView. They must be pairwise distinct, because
     * onCreateViewHolder and onBindViewHolder choose the layout and the cast by this value alone.
     */
    private final int TYPE_BANNER = 0x1000;
    private final int TYPE_BRAND = 0x2000;
    private final int TYPE_CATEGORY = 0x3000;
    private final int TYPE_ARTICLE =0x4000;
    private final int TYPE_VERTICAL = 0x5000;
    private final int TYPE_HORIZONTAL_NO_IMAGE = 0x6000;
    private final int TYPE_HORIZONTAL =  0x7000;
    private final int TYPE_SPIKE = 0x8000;
    private final int TYPE_TOPIC = 0x9000;
    private final int TYPE_EMPTY = 0x10001;


    /**
     * Used only when binding banner rows.
     */
    private FragmentManager fragmentManager;

    /**
     * Holds one entry per displayed row, in the order modules were appended. An index into this
     * list is the adapter position.
     */
    private List<HomeItemInfo> homeItemInfos = new ArrayList<>();

    public HomeAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void initData(){
        // Size is read before clearing so the removal notice covers the old rows. With 6 rows this
        // reports positions 0 through 5 removed, and on an empty list it reports a zero-length
        // range.
        int size = homeItemInfos.size();
        homeItemInfos.clear();

        notifyItemRangeRemoved(0,size);
    }

    /**
     * Appends in input order, so rows from later calls follow earlier ones. An empty input adds
     * nothing.
     */
    public void appendData(List<HomeAllmodule> homeAllmodules) {
        int size = homeAllmodules.size();
        HomeAllmodule homeAllmodule;
        for (int i =0 ; i< size;i++){
            homeAllmodule = homeAllmodules.get(i);
            // The module's type is compared against each enum code in turn, and the first match
            // decides the row type.
            if(homeAllmodule.getType() == HomeModuleTypeEnum.Bannner.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_BANNER,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Brand.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_BRAND,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Category.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_CATEGORY,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Article.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_ARTICLE,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Topic.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_TOPIC,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Vertical.type) {
                homeItemInfos.add(new HomeItemInfo(TYPE_VERTICAL, homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.HorizontalNoImage.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_HORIZONTAL_NO_IMAGE,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Horizontal.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_HORIZONTAL,homeAllmodule));
            }else if(homeAllmodule.getType() == HomeModuleTypeEnum.Spike.type){
                homeItemInfos.add(new HomeItemInfo(TYPE_SPIKE,homeAllmodule));
            }else{
                // A module type matched by none of the branches above still produces a row, shown
                // with the empty layout. So the number of rows added always equals the number of
                // modules passed in.
                homeItemInfos.add(new HomeItemInfo(TYPE_EMPTY,homeAllmodule));
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Returns the code stored at append time, which RecyclerView passes back as viewType when
        // it needs a new holder.
        return homeItemInfos.get(position).type;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        View view = null;
        // Each case pairs one layout with the holder class that onBindViewHolder later casts to
        // for the same code.
        switch (viewType){
            case TYPE_BANNER:
                view = layoutInflater.inflate(R.layout.item_home_banner, parent, false);
                viewHolder = new HomeBannerViewHolder(view);
                break;
            case TYPE_BRAND:
                view = layoutInflater.inflate(R.layout.item_home_brand,parent,false);
                viewHolder = new HomeBrandViewHolder(view);
                break;
            case TYPE_CATEGORY:
                view = layoutInflater.inflate(R.layout.item_home_menu,parent,false);
                viewHolder = new HomeCategoryViewHolder(view);
                break;
            case TYPE_ARTICLE:
                view = layoutInflater.inflate(R.layout.item_home_article,parent,false);
                viewHolder = new HomeArticleViewHolder(view);
                break;
            case TYPE_VERTICAL:
                view = layoutInflater.inflate(R.layout.item_ordinary_ver_product,parent,false);
                viewHolder = new HomeVerticalViewHolder(view);
                break;
            case TYPE_HORIZONTAL_NO_IMAGE:
                view = layoutInflater.inflate(R.layout.item_ordinary_product,parent,false);
                viewHolder = new HomeHorizontalNoImageViewHolder(view);
                break;
            case TYPE_HORIZONTAL:
                view = layoutInflater.inflate(R.layout.item_ordinary_image_product,parent,false);
                viewHolder = new HomeHorizontalViewHolder(view);
                break;
            case TYPE_SPIKE:
                view = layoutInflater.inflate(R.layout.item_home_product_spike,parent,false);
                viewHolder = new HomeSpikeViewHolder(view);
                break;
            case TYPE_TOPIC:
                view = layoutInflater.inflate(R.layout.item_home_article_topic,parent,false);
                viewHolder = new HomeTopicViewHolder(view);
                break;
            case TYPE_EMPTY:
                view = layoutInflater.inflate(R.layout.item_home_empty,parent,false);
                viewHolder = new HomeEmptyViewHolder(view);
                break;
                default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder's own type equals the code it was created for, so each cast below matches the
        // class built in onCreateViewHolder for that case.
        switch (holder.getItemViewType()) {
            case TYPE_BANNER:
                HomeBannerViewHolder  homeBannerViewHolder = (HomeBannerViewHolder) holder;
                // Banner rows receive the module's banner list plus the fragment manager, while
                // the other holders receive the whole module.
                homeBannerViewHolder.setContent(homeItemInfos.get(position).homeAllmodule.getBannerListResponseList(),fragmentManager);
                break;
            case TYPE_BRAND:
                HomeBrandViewHolder homeBrandViewHolder = (HomeBrandViewHolder) holder;
                homeBrandViewHolder.setBrand(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_CATEGORY:
                HomeCategoryViewHolder homeCategoryViewHolder = (HomeCategoryViewHolder) holder;
                homeCategoryViewHolder.setCategory(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_ARTICLE:
                HomeArticleViewHolder homeArticleViewHolder = (HomeArticleViewHolder) holder;
                homeArticleViewHolder.setArticle(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_VERTICAL:
                HomeVerticalViewHolder homeVerticalViewHolder = (HomeVerticalViewHolder) holder;
                homeVerticalViewHolder.setVertical(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_HORIZONTAL_NO_IMAGE:
                HomeHorizontalNoImageViewHolder homeHorizontalNoImageViewHolder = (HomeHorizontalNoImageViewHolder) holder;
                homeHorizontalNoImageViewHolder.setHorizontal(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_HORIZONTAL:
                HomeHorizontalViewHolder homeHorizontalViewHolder = (HomeHorizontalViewHolder) holder;
                homeHorizontalViewHolder.setHorizontal(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_SPIKE:
                HomeSpikeViewHolder homeSpikeViewHolder = (HomeSpikeViewHolder)holder;
                // Spike rows are bound through initInfo with a second argument of 0.
                homeSpikeViewHolder.initInfo(homeItemInfos.get(position).homeAllmodule,0);
                break;
            case TYPE_TOPIC:
                HomeTopicViewHolder homeTopicViewHolder = (HomeTopicViewHolder)holder;
                homeTopicViewHolder.init(homeItemInfos.get(position).homeAllmodule);
                break;
            case TYPE_EMPTY:
                // Empty rows are cast but given no content.
                HomeEmptyViewHolder homeEmptyViewHolder = (HomeEmptyViewHolder)holder;
                break;
                default:
        }
    }

    @Override
    public int getItemCount() {
        // Equals the number of modules appended since the last initData.
        return homeItemInfos.size();
    }

    /**
     * Pairs a row's view-type code with its module. The enclosing adapter reads both fields
     * directly, including the private module.
     */
    public class HomeItemInfo{
        int type;
        private HomeAllmodule homeAllmodule;

        public HomeItemInfo(int type,HomeAllmodule homeAllmodule){
            this.type = type;
            this.homeAllmodule = homeAllmodule;

        }
    }

}
