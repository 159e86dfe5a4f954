/*
 * Builds the ordered row list for the home page from banners, server modules, activity products
 * and comments. getAll puts a banner row first, appends the rows getModule makes for each module,
 * and marks the second row as top. It then inserts the activity plate and, if there are comments,
 * a comment row at fixed positions. getModule maps one module to zero, one or two rows by its
 * module type and by whether the lists it needs are non-empty. The instance fields are scratch
 * space overwritten on every call, so only the returned lists carry results.
 */
package com.lorvonix.store.dto.home;

import android.content.Context;

import com.lorvonix.store.baselib.enums.HomeColumnTypeEnum;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.enums.ShowTypeEnum;
import com.lorvonix.store.networkapi.enums.HomeModuleShowEnum;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HomeModelDto {
    private List<HomeAllmodule> homeAllmodules;
    private HomeAllmodule homeAllmodule;
    private List<HomeAllmodule> homes;
    private List<HomeAllmodule> moduleHomes;

    /**
     * Null or empty banner, module and comment lists just add no rows; the context is used only to
     * read the current time for flash sale modules.
     */
    public List<HomeAllmodule> getAll(List<BannerListResponse> bannerListResponseList,List<ModuleListResponse> moduleListResponses,Context context,List<ProductListResponse> productListResponses,List<ProductCommentResponse> productCommentResponses){
        homes=new ArrayList<>();
        //首先判断Banner条数量，大于0，增加到集合中，等于0则不增加
        if (bannerListResponseList!=null&&bannerListResponseList.size()>0){
            homeAllmodule=new HomeAllmodule();
            homeAllmodule.setType(HomeModuleTypeEnum.Bannner.type);
            homeAllmodule.setBannerListResponseList(bannerListResponseList);
            homes.add(homeAllmodule);
        }
        //其次分开&添加内容
        if (moduleListResponses!=null&&moduleListResponses.size()>0){
            for (ModuleListResponse moduleListResponse : moduleListResponses) {
                // Each module's rows are appended in getModule's order, so a category module adds
                // its Tab row before its Category row.
                moduleHomes=getModule(moduleListResponse,context);
                for (HomeAllmodule h : moduleHomes) {
                    homes.add(h);
                }
            }
        }

        //设置置顶
        if (homes.size()>1){
            // Marks index 1 before the activity plate is inserted, so the marked row ends at index
            // 2; e.g. [banner, tab, brand] marks tab, then becomes [banner, plate, tab, brand].
            homes.get(1).setTop(true);
        }

        homeAllmodule=new HomeAllmodule();
        homeAllmodule.setType(HomeModuleTypeEnum.ActivityPlate.type);
        homeAllmodule.setProductListResponses(productListResponses);
        // The plate is added even when productListResponses is null or empty, at index 1, or at 0
        // when homes is empty.
        homes.add(Math.min(1,homes.size()),homeAllmodule);
        if (productCommentResponses!=null&&productCommentResponses.size()>0){
            homeAllmodule=new HomeAllmodule();
            homeAllmodule.setType(HomeModuleTypeEnum.Comment.type);
            homeAllmodule.setProductCommentResponses(productCommentResponses);
            // Inserted at index 3, or at the end when fewer rows exist; e.g. [banner, plate, tab,
            // brand] gives [banner, plate, tab, comment, brand], while [plate] gives [plate,
            // comment].
            homes.add(Math.min(3,homes.size()),homeAllmodule);
        }


        return homes;
    }

    /**
     * 模块划分
     */
    public List<HomeAllmodule> getModule(ModuleListResponse moduleListResponse,Context context){
        // A new list per call, so the caller's earlier result is not touched by the next module.
        homeAllmodules=new ArrayList<>();
        // Category tab modules yield one Tab row, and only when the navigation list is non-empty.
        if (moduleListResponse.getModuleType()== HomeModuleShowEnum.CATEGORTTAB.getValue()){
            if (moduleListResponse.getNavigationList()!=null&&moduleListResponse.getNavigationList().size()>0){
                homeAllmodule=new HomeAllmodule();
                homeAllmodule.setType(HomeModuleTypeEnum.Tab.type);
                homeAllmodule.setModuleListResponse(moduleListResponse);
                homeAllmodules.add(homeAllmodule);
            }
        }else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.CATEGORY.getValue()){
            if (moduleListResponse.getNavigationList()!=null&&moduleListResponse.getNavigationList().size()>0){
                homeAllmodule=new HomeAllmodule();
                homeAllmodule.setType(HomeModuleTypeEnum.Tab.type);
                homeAllmodule.setModuleListResponse(moduleListResponse);
                homeAllmodules.add(homeAllmodule);
            }
            if (moduleListResponse.getCategoryList()!=null&&moduleListResponse.getCategoryList().size()>0){
                homeAllmodule=new HomeAllmodule();
                homeAllmodule.setType(HomeModuleTypeEnum.Category.type);
                homeAllmodule.setModuleListResponse(moduleListResponse);
                homeAllmodules.add(homeAllmodule);
            }
        }else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.LivinHome.getValue()){
            // Column types Life and Topic, or an empty column list, give no row; the Shop column
            // type gives a ShopGuide row and any other type an ArticleList row.
            if (moduleListResponse.getColumnList()!=null
                    &&moduleListResponse.getColumnList().size()>0
                    &&moduleListResponse.getColumnType()!=HomeColumnTypeEnum.Life.type
                    &&moduleListResponse.getColumnType() !=HomeColumnTypeEnum.Topic.type){
                if (moduleListResponse.getColumnType()==HomeColumnTypeEnum.Shop.type){
                    homeAllmodule=new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.ShopGuide.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);
                }else{
                    homeAllmodule=new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.ArticleList.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);
                }
            }
        }else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.ARTICLE.getValue()){
            if (moduleListResponse.getColumnList()!=null&&moduleListResponse.getColumnList().size()>0){
            }
        } else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.BRAND.getValue()){
            // Brand modules give a Brand row only when the brand list is non-empty.
            if (moduleListResponse.getBrandList()!=null&&moduleListResponse.getBrandList().size()>0){
                homeAllmodule=new HomeAllmodule();
                homeAllmodule.setType(HomeModuleTypeEnum.Brand.type);
                homeAllmodule.setModuleListResponse(moduleListResponse);
                homeAllmodules.add(homeAllmodule);
            }
        }else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.SPIKE.getValue()){
            // 秒杀模块，最后一场未结束时才显示
            if (moduleListResponse.getFlashSaleInfo()!=null
                    &&moduleListResponse.getFlashSaleInfo().getFieldList()!=null
                    &&moduleListResponse.getFlashSaleInfo().getFieldList().size()>0){
                // Only the last entry of the field list is checked, and the module stays only
                // while the current time is below its end time; e.g. now 1000 and end time 900
                // drops it, whatever earlier entries hold.
                FlashSaleFieldResponse fieldResponse=
                        moduleListResponse.getFlashSaleInfo().getFieldList().get(
                                moduleListResponse.getFlashSaleInfo().getFieldList().size()-1);
                long time=TimeUtil.getNowTime(context);
                if (time<fieldResponse.getEndTime()) {
                    homeAllmodule=new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.Activity.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);

                }
            }
        }else if (moduleListResponse.getModuleType()==HomeModuleShowEnum.PRODUCT.getValue()){
            // An empty product list gives no row; otherwise the product show type chooses the row,
            // and any show type not matched falls back to HorizontalNoImage.
            if (moduleListResponse.getProductList()!=null&&moduleListResponse.getProductList().size()>0) {
                if (moduleListResponse.getProductShowType()==ShowTypeEnum.Horizontal.getValue()) {
                    homeAllmodule = new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.HorizontalNoImage.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);
                }else if (moduleListResponse.getProductShowType()==ShowTypeEnum.HorizontalBanner.getValue()){
                    // A banner show type without a banner image (null or empty) is shown as
                    // HorizontalNoImage, the same as a plain horizontal module.
                    if (StringUtils.isEmpty(moduleListResponse.getBannerImage())){
                        homeAllmodule = new HomeAllmodule();
                        homeAllmodule.setType(HomeModuleTypeEnum.HorizontalNoImage.type);
                        homeAllmodule.setModuleListResponse(moduleListResponse);
                        homeAllmodules.add(homeAllmodule);
                    }else{
                        homeAllmodule = new HomeAllmodule();
                        homeAllmodule.setType(HomeModuleTypeEnum.Horizontal.type);
                        homeAllmodule.setModuleListResponse(moduleListResponse);
                        homeAllmodules.add(homeAllmodule);
                    }
                }else if (moduleListResponse.getProductShowType()==ShowTypeEnum.vertical.getValue()){
                    homeAllmodule = new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.Vertical.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);
                }else{
                    homeAllmodule = new HomeAllmodule();
                    homeAllmodule.setType(HomeModuleTypeEnum.HorizontalNoImage.type);
                    homeAllmodule.setModuleListResponse(moduleListResponse);
                    homeAllmodules.add(homeAllmodule);
                }
            }
        }else{
            // Any module type not matched above still gives a row, of type Empty, holding the
            // module.
            homeAllmodule = new HomeAllmodule();
            homeAllmodule.setType(HomeModuleTypeEnum.Empty.type);
            homeAllmodule.setModuleListResponse(moduleListResponse);
            homeAllmodules.add(homeAllmodule);
        }
        return homeAllmodules;
    }

    private HomeAllmodule setTitle(ModuleListResponse moduleListResponse){
        HomeAllmodule title=new HomeAllmodule();
        title.setType(HomeModuleTypeEnum.Title.type);
        title.setModuleListResponse(moduleListResponse);
        return title;
    }

    private HomeAllmodule setImage(ModuleListResponse moduleListResponse){
        HomeAllmodule title=new HomeAllmodule();
        title.setType(HomeModuleTypeEnum.BackImage.type);
        title.setModuleListResponse(moduleListResponse);
        return title;
    }

    private HomeAllmodule setSegmentation(int color){
        HomeAllmodule homeAllmodule=new HomeAllmodule();
        homeAllmodule.setType(HomeModuleTypeEnum.Segmentation.type);
        homeAllmodule.setColor(color);
        return homeAllmodule;
    }
}
