/*
 * Runs ChangPhonePresenter's sendCode and changePhone with one recorded proxy acting as both
 * ChanegPhoneView and ProgressDialogView, so dialog calls and view calls land in one ordered list.
 * SMS codes are read from the server's store with smsCode rather than from the view, and a
 * successful change is checked in the stored users record. The calls must come in order: the code
 * is sent first, then the change is made with that code.
 */
package com.lorvonix.store.presenter.user.impl;

import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static com.lorvonix.store.StoreTestSupport.unusedPhone;
import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import com.lorvonix.store.baselib.ProgressDialogView;
import com.lorvonix.store.http.HttpClient;
import com.lorvonix.store.networkapi.api.SmsApi;
import com.lorvonix.store.networkapi.request.SmsSendCodeRequest;
import com.lorvonix.store.networkapi.request.UserModifyPhoneRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.ViewRecorder;
import com.lorvonix.store.view.ChanegPhoneView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Changing the phone: a sent code and a done change reach the view; an answer whose flag is false
 * is only toasted; a refused request reaches error with its status.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangPhonePresenterTest {

    static {
        server();
    }

    private final ViewRecorder view = new ViewRecorder();

    private final ChanegPhoneView phoneView = view.view(ChanegPhoneView.class);

    /**
     * The recorder's proxy also implements ProgressDialogView, so this cast succeeds and
     * showDialog and dismissDialog are recorded alongside the view's own calls.
     */
    private final ChangPhonePresenter presenter = new ChangPhonePresenter(phoneView, (ProgressDialogView) phoneView);

    @Test
    public void aFreeNumberWithItsCodeIsChanged() {
        UserResponse user = signIn();
        // unusedPhone supplies a number that no user has, so the change is not refused as taken.
        String phone = unusedPhone();
        presenter.sendCode(sms(phone));
        view.await("codeSendSuccess");
        // After codeSendSuccess the server's store holds the code for this phone, so smsCode can
        // read it.
        presenter.changePhone(change(phone, server().store().smsCode(phone)));
        view.await("changePhoneSuccess");
        // The phone is checked in the stored users record, so the view callback alone can't make
        // this pass.
        assertEquals(phone, server().store().find("users", "userId", user.getUserId()).get("phone").getAsString());
    }

    @Test
    public void aNumberInUseIsOnlyToasted() {
        String taken = signIn().getPhone();
        signIn();
        // The code is sent through SmsApi directly, not through the presenter, so no view call is
        // recorded before changePhone.
        HttpClient.getInstance().createService(SmsApi.class).sendCode(sms(taken)).toBlocking().first();
        presenter.changePhone(change(taken, server().store().smsCode(taken)));
        // The test waits for dismissDialog, not for a view method, because this answer reaches no
        // view method, only a toast.
        waitUntil("dialog dismissed", () -> view.calls().contains("dismissDialog"));
        // Only showDialog and dismissDialog appear, which shows this refusal is not routed to
        // error.
        assertEquals(Arrays.asList("showDialog", "dismissDialog"), view.calls());
        assertEquals("该手机号已被使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongCodeGoesToErrorWithItsStatus() {
        signIn();
        // 000000 is the code the test expects the server to reject for a free number.
        presenter.changePhone(change(unusedPhone(), "000000"));
        Object[] error = view.await("error");
        assertEquals(400000, error[0]);
        assertEquals("验证码错误", error[1]);
        // The dialog is dismissed before error is called.
        assertEquals(Arrays.asList("showDialog", "dismissDialog", "error"), view.calls());
    }

    private static SmsSendCodeRequest sms(String phone) {
        SmsSendCodeRequest request = new SmsSendCodeRequest();
        request.setPhone(phone);
        return request;
    }

    private static UserModifyPhoneRequest change(String phone, String code) {
        UserModifyPhoneRequest request = new UserModifyPhoneRequest();
        request.setPhone(phone);
        request.setSmsCode(code);
        return request;
    }
}
