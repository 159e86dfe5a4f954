/*
 * Turns a web link into an in-app destination: a link whose host URLHostEnum does not know opens
 * in TopicWebActivity, while a known host is matched by exact path against MonitorURLEnum to start
 * a native screen, open the dialer, or post MainActivityEvent and SelectWebRentEvent on the
 * default EventBus. webUrl is the entry point and runs webIndexPath first. Only when that finds no
 * native route does it run webHost, which calls webPath for a second pass with a few extra routes.
 * The path methods return null once they have handled the link, or host plus path plus query
 * otherwise, and that string decides whether the web page opens.
 */
package com.lorvonix.store.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.ArrayMap;

import com.lorvonix.store.activity.NewMainActivity;
import com.lorvonix.store.activity.bag.BagSpikeActivity;
import com.lorvonix.store.activity.bag.BrandActivity;
import com.lorvonix.store.activity.bag.SelectTopictListActivity;
import com.lorvonix.store.activity.details.BagCommentListActivity;
import com.lorvonix.store.activity.details.BagProductDetailsActivity;
import com.lorvonix.store.activity.homepage.BrandListActivity;
import com.lorvonix.store.activity.login.LoginActivity;
import com.lorvonix.store.activity.mine.CreditActivity;
import com.lorvonix.store.activity.mine.GetHelpActivity;
import com.lorvonix.store.activity.mine.InviteActivity;
import com.lorvonix.store.activity.mine.MessageTypeActivity;
import com.lorvonix.store.activity.mine.MyAddressActivity;
import com.lorvonix.store.activity.mine.MyCouponActivity;
import com.lorvonix.store.activity.mine.MyOrderActivity;
import com.lorvonix.store.activity.mine.UserMemberCardAllInfoActivity;
import com.lorvonix.store.activity.order.OrderDetailActivity;
import com.lorvonix.store.activity.web.HelpWebActivity;
import com.lorvonix.store.activity.web.TopicWebActivity;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.MonitorURLEnum;
import com.lorvonix.store.baselib.enums.SelectTabItemEnum;
import com.lorvonix.store.baselib.enums.TabItemEnum;
import com.lorvonix.store.baselib.enums.URLHostEnum;
import com.lorvonix.store.baselib.enums.URLKeyEnum;
import com.lorvonix.store.common.Constants;
import com.lorvonix.store.event.MainActivityEvent;
import com.lorvonix.store.event.SelectWebRentEvent;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no instance fields. The path methods read the signed-in state afresh on every call, so one
 * instance can be reused for any number of links.
 */
public class WebUrlUtils {
    /**
     * Fully qualified class name, used as the log tag when webUrl catches an exception.
     */
    private static final String TAG = WebUrlUtils.class.getName();
    /**
     * Any exception from parsing or routing is caught and logged below, so a bad link opens
     * nothing and nothing is thrown to the caller. Examples are MalformedURLException for a null
     * or relative url, or a runtime error from a route that reads a missing query parameter.
     */
    public void webUrl(Context context, String url, String title, String productCover,boolean isIndex){
        try {
            URL urls = new URL(url);
            // Only the host takes part in this test. Scheme, port and path are ignored, so http
            // and https links to the same host route alike.
            URLHostEnum urlHostEnum=  URLHostEnum.parse(urls.getHost());
            if(urlHostEnum==null){ // 如果没有匹配到域名
                // For an unknown host the link is shown as it is in the generic web screen, with
                // title and productCover passed through unchanged.
                Intent intent = new Intent(context, TopicWebActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                intent.putExtra("productCover",productCover);
                context.startActivity(intent);
            }else{ // 匹配到域名
                // 如果已经包含了当前域名。那么需要判断二级路由类型
                String webPath = webIndexPath(context,urls,isIndex,title);
                if(!org.apache.commons.lang.StringUtils.isEmpty(webPath)){ // 说明域名后面的第一个路由对了
                    // Second pass: webHost re-parses the same url and, since the host already
                    // matched, lands in webPath, which also has OrderDetail, UserGetCoupon and
                    // SpikeActivity routes. Example: a UserGetCoupon path falls through
                    // webIndexPath, then webPath returns host plus file, so the web screen opens.
                    // An OrderDetail path instead starts OrderDetailActivity inside webPath and
                    // returns null, so nothing more happens here.
                    String nurl = webHost(context,url,title,productCover);
                    if(!org.apache.commons.lang.StringUtils.isEmpty(nurl)){
                        Intent intent=new Intent(context, TopicWebActivity.class);
                        // The original url is passed on, not the host-plus-file string in nurl;
                        // nurl only decides whether the page opens.
                        intent.putExtra("url",url);
                        intent.putExtra("title",title);
                        intent.putExtra("productCover",productCover);
                        context.startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG,e);
        }
    }
    public String webHost(Context context, String url, String title, String productCover){
        String webUrl = null;
        try {
            URL urls = new URL(url);
            URLHostEnum urlHostEnum=  URLHostEnum.parse(urls.getHost());
            if(urlHostEnum==null){ // 如果没有匹配到域名
                webUrl = urls.getAuthority()+urls.getFile();
            }else{ // 匹配到域名
                // 如果已经包含了当前域名。那么需要判断二级路由类型
                webUrl = webPath(context,urls,title,productCover);
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, so webUrl receives null and opens no web
            // page, and its own catch is never reached.
            e.printStackTrace();
        }
        return webUrl;
    };
    /**
     * Second routing table, compared by exact String.equals on URL.getPath(). The query and
     * fragment take no part, and a trailing slash or a different letter case misses every route.
     * The signed-in state is read once up front, user from UserHelper and userId from
     * PreferenceModel, and the gated branches test one or both of them. Returns null when a branch
     * handled the link, or the authority plus file when the web page should show it.
     */
    public String webPath(Context context,URL url,String title, String productCover){
        UserResponse user = UserHelper.getUserResponse();
        String path = null;
        String userId = PreferenceModel.instance().getUserId();
        String pathName = url.getPath();
        // Branches are tested top to bottom and the first match wins. Many routes accept a plain,
        // a Jsp and an Html variant of their path.
        if(pathName.equals(MonitorURLEnum.Brand.url)||pathName.equals(MonitorURLEnum.BrandHtml.url)||pathName.equals(MonitorURLEnum.BrandJsp.url)){
            // Query pairs are split on "&" and then on "=". A segment without "=" is skipped, only
            // the text between the first and second "=" is kept, a repeated key keeps its last
            // value, and nothing is URL-decoded. Example: "brandId=5&from=ad" gives brandId "5". A
            // link with no query makes getQuery() null, and the split then throws into the
            // caller's catch.
            String query = url.getQuery();
            String [] queryL = query.split("&");
            ArrayMap<String,String> queryDic = new ArrayMap<>();
            for(int i=0;i<queryL.length;i++){
                String [] s = queryL[i].split("=");
                if(s.length>1){
                    queryDic.put(s[0],s[1]);
                }
            }
            // A missing brandId key leaves the extra null, and BrandActivity still starts.
            String brandId = queryDic.get("brandId");
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("brandId",brandId);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.PoductID.url)||pathName.equals(MonitorURLEnum.PoductIDJsp.url)||pathName.equals(MonitorURLEnum.PoductIDHtml.url)||pathName.equals(MonitorURLEnum.baigeAppDetail.url)||pathName.equals(MonitorURLEnum.baigeAppDetailJsp.url)||pathName.equals(MonitorURLEnum.baigeAppDetailHtml.url)){
            String query = url.getQuery(); // 获取问号后面的参数
            String sourceURL = "";
            String [] queryL = query.split("&");
            ArrayMap<String,String> queryDic = new ArrayMap<>();
            for(int i=0;i<queryL.length;i++){
                String [] s = queryL[i].split("=");
                if(s.length>1){
                    queryDic.put(s[0],s[1]);
                }
            }
            String productId = queryDic.get("productId");
            // sourceURL is the value of the second query segment, whatever its key. Example:
            // "productId=12&from=home" gives productID "12" and sourceURL "home". With a single
            // segment it stays the empty string.
            if(queryL.length>1){
                String [] s = queryL[1].split("=");
                if(s.length>1){
                    sourceURL = s[1];
                }
            }

            Intent intent = new Intent(context, BagProductDetailsActivity.class);
            intent.putExtra("productID",productId);
            intent.putExtra("sourceURL",sourceURL);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.pricture.url)||pathName.equals(MonitorURLEnum.getPrictureJsp.url)||pathName.equals(MonitorURLEnum.getPrictureHtml.url)) {
        }else if (pathName.equals(MonitorURLEnum.Tab.url)||pathName.equals(MonitorURLEnum.TabJsp.url)||pathName.equals(MonitorURLEnum.TabHtml.url)) {
            // The first query segment is the bare tab name, compared whole; later segments carry
            // key=value options. Home posts no event. For the other tabs NewMainActivity is
            // started the same way, and only the MainActivityEvent code posted just before the
            // start differs.
            String tab = url.getQuery();
            String [] queryT = tab.split("&");
            if (queryT[0].equals(TabItemEnum.Home.name)) {
                Intent intent = new Intent(context, NewMainActivity.class);
                context.startActivity(intent);
            } else if(queryT[0].equals(TabItemEnum.Collect.name)) {
                Intent intent = new Intent(context, NewMainActivity.class);
                EventBus.getDefault().post(new MainActivityEvent(3005, true));
                context.startActivity(intent);
            }else if(queryT[0].equals(TabItemEnum.User.name)) {
                Intent intent = new Intent(context, NewMainActivity.class);
                EventBus.getDefault().post(new MainActivityEvent(3006, true));
                context.startActivity(intent);
            }else if(queryT[0].equals(TabItemEnum.Sort.name)) {
                // A Sort link must carry a second segment containing "=", for example
                // "Sort&type=Brand". The value after "=" picks the sub tab, and anything other
                // than Brand or Trial takes the last branch. Without that segment the index lookup
                // throws into the caller's catch.
                String sort = queryT[1];
                String [] s = sort.split("=");
                if (s[1].equals(SelectTabItemEnum.Brand.name)) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    EventBus.getDefault().post(new MainActivityEvent(3004, true));
                    context.startActivity(intent);
                } else if(s[1].equals(SelectTabItemEnum.Trial.name)){
                    Intent intent = new Intent(context, NewMainActivity.class);
                    EventBus.getDefault().post(new MainActivityEvent(3008, true));
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    EventBus.getDefault().post(new MainActivityEvent(3007, true));
                    context.startActivity(intent);
                }
            }
        } else if (pathName.equals(MonitorURLEnum.login.url)) {
            Intent intent=new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }  else if (pathName.equals(MonitorURLEnum.OrderDetail.url)) {
            String query = url.getQuery();
            String [] queryList = query.split("&");
            String orderId = null;
            ArrayMap<String,String> infoDic = new ArrayMap<>();
            for(int i = 0; i < queryList.length; i ++) {
                String [] ids = queryList[i].split("=");
                if (ids.length > 1){
                    infoDic.put(ids[0],ids[1]);
                }
            }
            orderId = infoDic.get("orderId");
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.sesameCredit.url)) {
            // This route and couponList test only the user object. Share and the MemberCard routes
            // test only userId. The order, address, reservation and message routes require both.
            if(user!=null){
                Intent intent = new Intent(context, CreditActivity.class);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.makeCall.url)) {
            String query = url.getQuery();
            // The number is whatever follows the first "=", so "phone=12345" dials "tel:12345".
            // ACTION_DIAL only fills in the dialer and places no call. FLAG_ACTIVITY_NEW_TASK
            // allows the start from a context that is not an Activity.
            String [] queryList = query.split("=");
            Intent callTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + queryList[1]));
            callTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callTel);
        }else if (pathName.equals(MonitorURLEnum.couponList.url)||pathName.equals(MonitorURLEnum.couponList.url)||pathName.equals(MonitorURLEnum.couponList.url)) {
            if(user!=null){
                Intent intent = new Intent(context, MyCouponActivity.class);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.sceret.url)) {
            // The three help pages open in HelpWebActivity rather than the generic web screen.
            // They receive the full url, query included, and a fixed Chinese title.
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","隐私政策");
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.about.url)) {
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","橙果简介");
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.FAQ.url)) {
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","常见问题");
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.Share.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent=new Intent(context, InviteActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.UserGetCoupon.url)) {
            // Handled as a web page: returning a non-null string makes webUrl open the link in
            // TopicWebActivity. webIndexPath lists no UserGetCoupon route.
            path = url.getAuthority()+url.getFile();
        }else if (pathName.equals(MonitorURLEnum.SpikeActivity.url)) {
            String query = url.getQuery();
            String [] queryList = query.split("&");
            ArrayMap<String,String> queryDic = new ArrayMap<>();
            for(int i=0;i<queryList.length;i++){
                String [] s = queryList[i].split("=");
                if(s.length>1) {
                    queryDic.put(s[0],s[1]);
                }
            }
            // Either id is null when its key is absent. previewFieldId is passed under the extra
            // name fieldId.
            String flashSaleId = queryDic.get("flashSaleId");
            String fieldId = queryDic.get("previewFieldId");
            Intent intent = new Intent(context, BagSpikeActivity.class);
            intent.putExtra("flashSaleId",flashSaleId);
            intent.putExtra("fieldId",fieldId);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.MemberCard.url)) {
            // The plain, Jsp and Html member-card paths behave identically, and each needs only a
            // non-empty userId.
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.MemberCardJsp.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.MemberCardHTML.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.BrandLsit.url)||pathName.equals(MonitorURLEnum.BrandJsp.url)||pathName.equals(MonitorURLEnum.BrandHtml.url)) {
            Intent intent = new Intent(context, BrandListActivity.class);
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.ModuleDetail.url)||pathName.equals(MonitorURLEnum.ModuleDetailJsp.url)||pathName.equals(MonitorURLEnum.ModuleDetailHtml.url)) {
            // The module id is the text after the first "=", so the query is expected to hold a
            // single parameter: "moduleId=7" gives "7". An empty query, or one with no "=", starts
            // nothing and returns null, so webUrl opens nothing either.
            String query = url.getQuery(); // 获取问号后面的参数
            if(! org.apache.commons.lang.StringUtils.isEmpty(query)) {
                String [] queryL = query.split("=");
                if (queryL.length > 1){
                    String moduleId = queryL[1];
                    Intent intent = new Intent(context, SelectTopictListActivity.class);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("title", title);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }else if (pathName.equals(MonitorURLEnum.UserServiceCenter.url)||pathName.equals(MonitorURLEnum.UserServiceCenterJsp.url)||pathName.equals(MonitorURLEnum.UserServiceCenterHtml.url)) {
            Intent intent = new Intent(context, GetHelpActivity.class);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.orderList.url)||pathName.equals(MonitorURLEnum.orderListJsp.url)||pathName.equals(MonitorURLEnum.orderListHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyOrderActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.addressList.url)||pathName.equals(MonitorURLEnum.addressListJsp.url)||pathName.equals(MonitorURLEnum.addressListHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyAddressActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.CommentList.url)||pathName.equals(MonitorURLEnum.CommentListJsp.url)||pathName.equals(MonitorURLEnum.CommentListHtml.url)) {
            // Starts with no extras, so any query on this path is ignored.
            Intent intent=new Intent(context, BagCommentListActivity.class);
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.ReservationOrder.url)||pathName.equals(MonitorURLEnum.ReservationOrderJsp.url)||pathName.equals(MonitorURLEnum.ReservationOrderHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyOrderActivity.class);
                // Opens the same screen as the orderList route, differing only by the currentItem
                // extra set to 1.
                intent.putExtra("currentItem",1);
                context.startActivity(intent);
            }
        } else if (pathName.equals(MonitorURLEnum.UserAllMessage.url)||pathName.equals(MonitorURLEnum.UserAllMessageJsp.url)||pathName.equals(MonitorURLEnum.UserAllMessageHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MessageTypeActivity.class);
                // Started through the blankj ActivityUtils helper rather than through the passed
                // context.
                ActivityUtils.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.UserMessage.url)||pathName.equals(MonitorURLEnum.UserMessageJsp.url)||pathName.equals(MonitorURLEnum.UserMessageJsp.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else {
                String query = url.getQuery(); // 获取问号后面的参数
                if (!org.apache.commons.lang.StringUtils.isEmpty(query)) {
                    String [] queryL = query.split("&");
                    ArrayMap<String,String> queryDic = new ArrayMap<>();
                    for(int i=0;i<queryL.length;i++) {
                        String [] s = queryL[i].split("=");
                        if(s.length>1) {
                            queryDic.put(s[0],s[1]);
                        }
                    }
                    // type must be an integer string. A missing key or a non-numeric value throws
                    // NumberFormatException into the caller's catch. Example: "type=2" passes 2.
                    // An empty query starts nothing and returns null.
                    int type = Integer.valueOf(queryDic.get("type"));
                    Intent intent = new Intent(context, MessageTypeActivity.class);
                    intent.putExtra("type", type);
                    ActivityUtils.startActivity(intent);
                }

            }
        } else {
            path = url.getAuthority()+url.getFile();
        }
        return path;
    }

    /**
     * First routing pass, run by webUrl. It uses the same path matching and return contract as
     * webPath but lacks the OrderDetail, UserGetCoupon and SpikeActivity routes. When isIndex is
     * true, the Tab routes start no NewMainActivity and only post their event, if any; every other
     * route ignores isIndex. Product links here pass only productID, with no sourceURL.
     */
    public String webIndexPath(Context context, URL url, boolean isIndex,String title){
        UserResponse user = UserHelper.getUserResponse();
        String path = null;
        String pathName = url.getPath();
        String userId = PreferenceModel.instance().getUserId();
        if(pathName.equals(MonitorURLEnum.Brand.url)||pathName.equals(MonitorURLEnum.BrandHtml.url)||pathName.equals(MonitorURLEnum.BrandJsp.url)){
            String query = url.getQuery();
            String [] queryL = query.split("&");
            ArrayMap<String,String> queryDic = new ArrayMap<>();
            for(int i=0;i<queryL.length;i++){
                String [] s = queryL[i].split("=");
                if(s.length>1){
                    queryDic.put(s[0],s[1]);
                }
            }
            String brandId = queryDic.get("brandId");
            Intent intent = new Intent(context, BrandActivity.class);
            intent.putExtra("brandId",brandId);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.PoductID.url)||pathName.equals(MonitorURLEnum.PoductIDJsp.url)||pathName.equals(MonitorURLEnum.PoductIDHtml.url)||pathName.equals(MonitorURLEnum.baigeAppDetail.url)||pathName.equals(MonitorURLEnum.baigeAppDetailJsp.url)||pathName.equals(MonitorURLEnum.baigeAppDetailHtml.url)){
            String query = url.getQuery(); // 获取问号后面的参数
            String [] queryL = query.split("&");
            ArrayMap<String,String> queryDic = new ArrayMap<>();
            for(int i=0;i<queryL.length;i++){
                String [] s = queryL[i].split("=");
                if(s.length>1){
                    queryDic.put(s[0],s[1]);
                }
            }
            String productId = queryDic.get("productId");
            Intent intent = new Intent(context, BagProductDetailsActivity.class);
            intent.putExtra("productID",productId);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.pricture.url)||pathName.equals(MonitorURLEnum.getPrictureJsp.url)||pathName.equals(MonitorURLEnum.getPrictureHtml.url)) {
        }else if (pathName.equals(MonitorURLEnum.Tab.url)||pathName.equals(MonitorURLEnum.TabJsp.url)||pathName.equals(MonitorURLEnum.TabHtml.url)) {
            String tab = url.getQuery();
            String [] queryT = tab.split("&");
            if (queryT[0].equals(TabItemEnum.Home.name)) {
                // Home posts no event. With isIndex true this branch does nothing at all and still
                // returns null, so webUrl opens nothing.
                if(!isIndex) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    context.startActivity(intent);
                }
            } else if(queryT[0].equals(TabItemEnum.Collect.name)) {
                // Unlike webPath, the event is posted whether or not the main screen is started.
                EventBus.getDefault().post(new MainActivityEvent(3005, true));
                if(!isIndex) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    context.startActivity(intent);
                }
            }else if(queryT[0].equals(TabItemEnum.User.name)) {
                EventBus.getDefault().post(new MainActivityEvent(3006, true));
                if(!isIndex) {
                    Intent intent = new Intent(context, NewMainActivity.class);
                    context.startActivity(intent);
                }
            }else if(queryT[0].equals(TabItemEnum.Sort.name)) {
                // A Sort link with no second segment, such as just "Sort", posts event 3008 as the
                // Trial branch does. It then returns at once and skips the condition parsing
                // below.
                if (queryT.length < 2) {
                    EventBus.getDefault().post(new MainActivityEvent(3008, true));
                    if(!isIndex) {
                        Intent intent = new Intent(context, NewMainActivity.class);
                        context.startActivity(intent);
                    }
                    return null;
                }
                String sort = queryT[1];
                String [] s = sort.split("=");
                ArrayMap<String,String> queryDic = new ArrayMap<>();
                // Every segment is checked, including the first one. A segment without "=",
                // such as the bare tab name, is skipped. Example:
                // "Sort&type=Brand&conditionTypes=1;2&conditionParams=a,b;c" parses fully.
                for(int i=0;i<queryT.length;i++){
                    String conditionTypes = queryT[i];
                    String [] conditionTypesList = conditionTypes.split("=");
                    if(conditionTypesList.length>1){
                        queryDic.put(conditionTypesList[0],conditionTypesList[1]);
                    }
                }
                // conditionTypes and conditionParams are parallel lists separated by ";", and each
                // params entry is split on ",". Example: types "5;6" with params "p;q,r" stores 5
                // to [p] and 6 to [q, r]. A non-numeric type, a missing conditionParams, or fewer
                // params entries than types throws into webUrl's catch, and then no tab event is
                // posted.
                String types = queryDic.get("conditionTypes");
                if(!org.apache.commons.lang.StringUtils.isEmpty(types)){
                    String [] typesList = types.split(";");
                    String params = queryDic.get("conditionParams");
                    String [] paramsList = params.split(";");
                    for(int i=0;i<typesList.length;i++) {
                        String p = paramsList[i];
                        List<String> plist = Arrays.asList(p.split(","));
                        // Constants.conditionMap is shared static state that nothing in this class
                        // clears, so the size check below also counts entries left by earlier
                        // links.
                        Constants.conditionMap.put(Integer.valueOf(typesList[i]),plist);
                    }
                    if(Constants.conditionMap.size()>0) {
                        // The event is created empty, so the conditions reach other code only
                        // through Constants.conditionMap.
                        SelectWebRentEvent selectWebRentEvent = new SelectWebRentEvent();
                        EventBus.getDefault().post(selectWebRentEvent);
                    }
                }
                // s[1] is the value of the second segment, so "type=Brand" gives Brand. This runs
                // after the conditions are stored, so SelectWebRentEvent is posted before the tab
                // event.
                if (s[1].equals(SelectTabItemEnum.Brand.name)) {
                    EventBus.getDefault().post(new MainActivityEvent(3004, true));
                    if(!isIndex) {
                        Intent intent = new Intent(context, NewMainActivity.class);
                        context.startActivity(intent);
                    }
                } else if(s[1].equals(SelectTabItemEnum.Trial.name)){
                    EventBus.getDefault().post(new MainActivityEvent(3008, true));
                    if(!isIndex) {
                        Intent intent = new Intent(context, NewMainActivity.class);
                        context.startActivity(intent);
                    }
                }else {
                    EventBus.getDefault().post(new MainActivityEvent(3007, true));
                    if(!isIndex) {
                        Intent intent = new Intent(context, NewMainActivity.class);
                        context.startActivity(intent);
                    }
                }
            }
        } else if (pathName.equals(MonitorURLEnum.login.url)) {
            Intent intent=new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.sesameCredit.url)) {
            if(user!=null){
                Intent intent = new Intent(context, CreditActivity.class);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.makeCall.url)) {
            String query = url.getQuery();
            String [] queryList = query.split("=");
            Intent callTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + queryList[1]));
            callTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callTel);
        }else if (pathName.equals(MonitorURLEnum.couponList.url)||pathName.equals(MonitorURLEnum.couponList.url)||pathName.equals(MonitorURLEnum.couponList.url)) {
            if(user!=null){
                Intent intent = new Intent(context, MyCouponActivity.class);
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.sceret.url)) {
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","隐私政策");
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.about.url)) {
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","橙果简介");
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.FAQ.url)) {
            Intent intent=new Intent(context, HelpWebActivity.class);
            intent.putExtra("url",url.toString());
            intent.putExtra("title","常见问题");
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.Share.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent=new Intent(context, InviteActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.ReservationOrder.url)||pathName.equals(MonitorURLEnum.ReservationOrderJsp.url)||pathName.equals(MonitorURLEnum.ReservationOrderHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyOrderActivity.class);
                intent.putExtra("currentItem",1);
                context.startActivity(intent);
            }
        } else if (pathName.equals(MonitorURLEnum.MemberCard.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.MemberCardJsp.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.MemberCardHTML.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)){
                login(context);
            }else{
                Intent intent = new Intent(context, UserMemberCardAllInfoActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.BrandLsit.url)||pathName.equals(MonitorURLEnum.BrandJsp.url)||pathName.equals(MonitorURLEnum.BrandHtml.url)) {
            Intent intent = new Intent(context, BrandListActivity.class);
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.ModuleDetail.url)||pathName.equals(MonitorURLEnum.ModuleDetailJsp.url)||pathName.equals(MonitorURLEnum.ModuleDetailHtml.url)) {
            String query = url.getQuery(); // 获取问号后面的参数
            String moduleId = "";
            if(! org.apache.commons.lang.StringUtils.isEmpty(query)) {
                String [] queryL = query.split("=");
                if (queryL.length > 1){
                    moduleId = queryL[1];
                    Intent intent = new Intent(context, SelectTopictListActivity.class);
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("title", title);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

        }else if (pathName.equals(MonitorURLEnum.UserServiceCenter.url)||pathName.equals(MonitorURLEnum.UserServiceCenterJsp.url)||pathName.equals(MonitorURLEnum.UserServiceCenterHtml.url)) {
            Intent intent = new Intent(context, GetHelpActivity.class);
            context.startActivity(intent);
        }else if (pathName.equals(MonitorURLEnum.orderList.url)||pathName.equals(MonitorURLEnum.orderListJsp.url)||pathName.equals(MonitorURLEnum.orderListHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyOrderActivity.class);
                context.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.addressList.url)||pathName.equals(MonitorURLEnum.addressListJsp.url)||pathName.equals(MonitorURLEnum.addressListHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MyAddressActivity.class);
                context.startActivity(intent);
            }
        }  else if (pathName.equals(MonitorURLEnum.CommentList.url)||pathName.equals(MonitorURLEnum.CommentListJsp.url)||pathName.equals(MonitorURLEnum.CommentListHtml.url)) {
            Intent intent = new Intent(context, BagCommentListActivity.class);
            context.startActivity(intent);
        } else if (pathName.equals(MonitorURLEnum.UserAllMessage.url)||pathName.equals(MonitorURLEnum.UserAllMessageJsp.url)||pathName.equals(MonitorURLEnum.UserAllMessageHtml.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else{
                Intent intent = new Intent(context, MessageTypeActivity.class);
                ActivityUtils.startActivity(intent);
            }
        }else if (pathName.equals(MonitorURLEnum.UserMessage.url)||pathName.equals(MonitorURLEnum.UserMessageJsp.url)||pathName.equals(MonitorURLEnum.UserMessageJsp.url)) {
            if(org.apache.commons.lang.StringUtils.isEmpty(userId)||user==null){
                login(context);
            }else {
                String query = url.getQuery(); // 获取问号后面的参数
                if (!org.apache.commons.lang.StringUtils.isEmpty(query)) {
                    String [] queryL = query.split("&");
                    ArrayMap<String,String> queryDic = new ArrayMap<>();
                    for(int i=0;i<queryL.length;i++) {
                        String [] s = queryL[i].split("=");
                        if(s.length>1) {
                            queryDic.put(s[0],s[1]);
                        }
                    }
                    int type = Integer.valueOf(queryDic.get("type"));
                    Intent intent = new Intent(context, MessageTypeActivity.class);
                    intent.putExtra("type", type);
                    ActivityUtils.startActivity(intent);
                }

            }
        } else {
            // Only this fall-through returns non-null, which sends webUrl on to its second pass
            // through webHost and webPath.
            path = url.getAuthority()+url.getFile();
        }
        return path;
    }
    /**
     * Strips a known key from the url, trying com and then cn as substrings; the first one found
     * has every occurrence removed. The uncom key is tried only as an exact match, which leaves an
     * empty string. When none applies the result is also the empty string, not the input.
     */
    public  String specialUrl(String url){
        String nurl ="";
        if (url.contains(URLKeyEnum.com.value)) {
            nurl = url.replace(URLKeyEnum.com.value,"");
        } else if (url.contains(URLKeyEnum.cn.value)) {
            nurl = url.replace(URLKeyEnum.cn.value,"");
        }else if (url.equals(URLKeyEnum.uncom.value)) {
            nurl = url.replace(URLKeyEnum.uncom.value,"");
        }
        return nurl;
    }

    /**
     * Opens LoginActivity from the given context with no extras, so the link that needed a sign-in
     * is not carried over.
     */
    private void login(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
}
