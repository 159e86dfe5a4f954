/*
 * Callbacks delivering user info, config, a FaceCodeResponse and a MsgResponse. Identity
 * submission ends in idInfoSuccess or in idInfoFail with a code and message, a code-sent signal
 * arrives on its own, and callSucess is paired with an argument-less callFail.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.APPConfigResponse;
import com.lorvonix.store.networkapi.response.FaceCodeResponse;
import com.lorvonix.store.networkapi.response.MsgResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

public interface IDCardView extends MvpView {
    void getUserInfoSuccess(UserResponse userResponse);

    void idInfoSuccess();

    void idInfoFail(int code,String errorMsg);

    void getConfigInfo(APPConfigResponse appConfigResponse);

    void getFaceCode(FaceCodeResponse faceCodeResponse);

    void codeSendSuccess();

    void callSucess(MsgResponse msgResponse);

    void callFail();
}
