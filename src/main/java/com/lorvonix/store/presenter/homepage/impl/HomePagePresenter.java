/*
 * Backs the home screen by starting one independent request per public method and forwarding each
 * result to a matching HomePageView method. Every request follows the same path: a model call
 * returns an observable, its success callback and usually an error callback are wrapped in a
 * WrapSubscriber, and the resulting subscription is handed to BasePresenter.addSubscription. The
 * view is looked up through getMvpView inside each callback, not captured in advance. Failure
 * handling differs by request: some pass the code and message to the view, some call a dedicated
 * fail method, and some only write a log line. The only field is the log tag, so the methods share
 * no state and can be called in any order; fromJsonList is a separate Gson helper.
 */
package com.lorvonix.store.presenter.homepage.impl;

import android.util.Log;

import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.BasePresenter;
import com.lorvonix.store.baselib.interfaces.ErrorAction;
import com.lorvonix.store.baselib.interfaces.SuccessAction;
import com.lorvonix.store.baselib.utils.TimestampTypeAdapter;
import com.lorvonix.store.model.APPConfigModel;
import com.lorvonix.store.model.AppVersionModel;
import com.lorvonix.store.model.AppWindowTipModel;
import com.lorvonix.store.model.BannerModel;
import com.lorvonix.store.model.ModuleModel;
import com.lorvonix.store.model.OrderModel;
import com.lorvonix.store.model.UserMessageModel;
import com.lorvonix.store.networkapi.enums.SourceEnum;
import com.lorvonix.store.networkapi.request.PageStaticTransitRequest;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;
import com.lorvonix.store.networkapi.response.AppTipWindowOneToAppResponse;
import com.lorvonix.store.networkapi.response.AppVersionResponse;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.FrameFloatResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.NewestMessageResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;
import com.lorvonix.store.networkapi.response.ProductListResponse;
import com.lorvonix.store.presenter.homepage.IHomePagePresenter;
import com.lorvonix.store.view.HomePageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomePagePresenter extends BasePresenter<HomePageView> implements IHomePagePresenter{


    /**
     * Fully qualified class name, used as the log tag by the error callbacks that only log;
     * addClickType logs under its own literal tag instead.
     */
    private String TAG = HomePagePresenter.class.getName();
    /**
     * Single-argument constructor: unlike the list presenters in this package, no
     * ProgressDialogView is passed to the base class.
     */
    public HomePagePresenter(HomePageView mvpView) {
        super(mvpView);
    }

    @Override
    public void getHomeBannerData() {
        // Banner and module failures both go to the same showError method, so the view gets only
        // the code and message to tell the two requests apart.
        addSubscription(BannerModel.getBannerList().subscribe(new WrapSubscriber<List<BannerListResponse>>(new SuccessAction<List<BannerListResponse>>() {
            @Override
            public void onSuccess(List<BannerListResponse> data) {
                getMvpView().refreshBanner(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().showError(code, errorMsg);
            }
        })));
    }


    @Override
    public void getHomeModuleData() {
        // The module list is passed to refreshHomePage exactly as received from
        // ModuleModel.getModuleList, with no filtering or reordering here.
        addSubscription(ModuleModel.getModuleList().subscribe(new WrapSubscriber<List<ModuleListResponse>>(new SuccessAction<List<ModuleListResponse>>() {
            @Override
            public void onSuccess(List<ModuleListResponse> list) {
                getMvpView().refreshHomePage(list);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().showError(code, errorMsg);

            }
        })));
    }

    /**
     * Turns a JSON array string into an ArrayList of cls by converting each element on its own;
     * for example, a two-object array with cls set to a response class returns a list of two
     * instances, in array order.
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> mList = new ArrayList<>();
        // A new Gson is built on every call: Timestamp fields go through TimestampTypeAdapter, and
        // java.util.Date fields are read with the year-month-day hour:minute:second pattern.
        Gson gson = new GsonBuilder()
            .registerTypeAdapter(Timestamp.class, new TimestampTypeAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();
        // Gson requires the top level to be a JSON array; malformed text or a JSON object throws
        // instead of returning an empty list, while "[]" gives an empty list.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

    @Override
    public void updateApkUpload() {
        // Asks for the version record matching SourceEnum.ANDROID's value; on success the whole
        // response goes to updateInfo, and on failure only a log line is written and the view is
        // not called.
        addSubscription(AppVersionModel.getAppVersionByOsType(SourceEnum.ANDROID.getValue()).subscribe(new WrapSubscriber<AppVersionResponse>(new SuccessAction<AppVersionResponse>() {
            @Override
            public void onSuccess(AppVersionResponse data) {
                getMvpView().updateInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, "updateApkUpload: "  );
            }
        })));
    }

    @Override
    public void getAppTipWindow() {
        // The tip-window response goes to getAppTipWindowInfo unchanged; a failure is only logged
        // under TAG.
        addSubscription(AppWindowTipModel.getAppTipWindow().subscribe(new WrapSubscriber<AppTipWindowOneToAppResponse>(new SuccessAction<AppTipWindowOneToAppResponse>() {
            @Override
            public void onSuccess(AppTipWindowOneToAppResponse data) {
                getMvpView().getAppTipWindowInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, "getAppTipWindow: "  );
            }
        })));
    }

    @Override
    public void getUnPayOrder() {

    }

    @Override
    public void getUserMsg() {
        // The user id comes from the base class through getUserId at call time; the newest-message
        // response goes to getMsg, and a failure is only logged.
        addSubscription(UserMessageModel.newest(getUserId()).subscribe(new WrapSubscriber<NewestMessageResponse>(new SuccessAction<NewestMessageResponse>() {
            @Override
            public void onSuccess(NewestMessageResponse data) {
                getMvpView().getMsg(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, "getUserMsg: "  );
            }
        })));
    }

    @Override
    public void getQuotaRule() {
        // Quota rules arrive as a string-to-string map and are passed unchanged to getQutotaRule;
        // a failure is only logged.
        addSubscription(APPConfigModel.getQuteRule().subscribe(new WrapSubscriber<Map<String, String>>(new SuccessAction<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                getMvpView().getQutotaRule(map);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, "getQuotaRule: "  );
            }
        })));
    }

    @Override
    public void getConfig() {
        // On success the whole APPConfigResponse goes to the view's getConfig; on failure only a
        // log line is written.
        addSubscription(APPConfigModel.getAPPConfigInfo().subscribe(new WrapSubscriber<APPConfigResponse>(new SuccessAction<APPConfigResponse>() {
            @Override
            public void onSuccess(APPConfigResponse data) {
                getMvpView().getConfig(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e(TAG, "getConfig: "  );
            }
        })));
    }

    @Override
    public void getAnnounceInfo() {
        // The error action has an empty body, so on failure nothing is logged and the view is not
        // called.
        addSubscription(UserMessageModel.getNewAnnounceInfo().subscribe(new WrapSubscriber<AnnouncementResponse>(new SuccessAction<AnnouncementResponse>() {
            @Override
            public void onSuccess(AnnouncementResponse data) {
                getMvpView().getAnnounceInfo(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {

            }
        })));
    }

    @Override
    public void getFrameFloat() {
        // Only a success action is given to WrapSubscriber here, so what happens on failure is
        // left entirely to its single-argument form.
        addSubscription(ModuleModel.getFrameFloat().subscribe(new WrapSubscriber<FrameFloatResponse>(new SuccessAction<FrameFloatResponse>() {
            @Override
            public void onSuccess(FrameFloatResponse data) {
                getMvpView().getFrameFloat(data);
            }
        })));
    }

    @Override
    public void addClickType(PageStaticTransitRequest pageStaticTransitRequest) {
        // Sends the caller's page statistics request. The result is only logged under the
        // "pageStaticTransit" tag (the message on success, the error text on failure), and the
        // view is never updated.
        addSubscription(APPConfigModel.pageStaticTransit(pageStaticTransitRequest).subscribe(new WrapSubscriber<MsgResponse>(new SuccessAction<MsgResponse>() {
            @Override
            public void onSuccess(MsgResponse data) {
                Log.d("pageStaticTransit", "onSuccess: " + data.getMsg() );
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                Log.e("pageStaticTransit", "onError: msg" + errorMsg );
            }
        })));
    }

    @Override
    public void reservationOrderWindow() {
        // Failure calls getReservationOrderNewFail without the code or message, unlike
        // getHomeTwoProduct and getHomeComments below.
        addSubscription(OrderModel.getReservationOrderNew().subscribe(new WrapSubscriber<ProductListResponse>(new SuccessAction<ProductListResponse>() {
            @Override
            public void onSuccess(ProductListResponse data) {
                getMvpView().getReservationOrderNew(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().getReservationOrderNewFail();
            }
        })));
    }

    @Override
    public void getHomeTwoProduct() {
        // On failure the code and message go to a view method specific to this request rather than
        // to the shared showError.
        addSubscription(ModuleModel.getHomeTwoProduct().subscribe(new WrapSubscriber<List<ProductListResponse>>(new SuccessAction<List<ProductListResponse>>() {
            @Override
            public void onSuccess(List<ProductListResponse> data) {
                getMvpView().getHomeTwoProduct(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().getHomeTwoProductFail(code, errorMsg);
            }
        })));
    }

    @Override
    public void getHomeComments() {
        // Comments are forwarded as a list on success; on failure the code and message go to
        // getHomeCommentsFail.
        addSubscription(ModuleModel.getHomeComments().subscribe(new WrapSubscriber<List<ProductCommentResponse>>(new SuccessAction<List<ProductCommentResponse>>() {
            @Override
            public void onSuccess(List<ProductCommentResponse> data) {
                getMvpView().getHomeComments(data);
            }
        }, new ErrorAction() {
            @Override
            public void onError(int code, String errorMsg) {
                getMvpView().getHomeCommentsFail(code, errorMsg);
            }
        })));
    }
}
