/*
 * Drives IDCardPersenter under Robolectric with a ViewRecorder standing in for IDCardView, so each
 * test can wait for a named view callback and read its arguments. Each test signs a user in first,
 * because the server's identity routes need a signed-in user. The first test also reads the
 * server's user table to show that the check was stored, not just reported.
 */
package com.lorvonix.store.presenter.user.impl;

import static com.lorvonix.store.StoreTestSupport.server;
import static com.lorvonix.store.StoreTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvonix.store.networkapi.request.UserRealNameCertificationRequest;
import com.lorvonix.store.networkapi.response.UserResponse;
import com.lorvonix.store.presenter.ViewRecorder;
import com.lorvonix.store.view.IDCardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Real-name check: an accepted ID reaches idInfoSuccess; a refused one reaches idInfoFail with the
 * server's code and the screen's own fixed text in place of the server's message. A refused face
 * code request reaches idInfoFail too.
 */
@RunWith(RobolectricTestRunner.class)
public class IDCardPersenterTest {

    static {
        server();
    }

    private final ViewRecorder view = new ViewRecorder();

    private final IDCardPersenter presenter = new IDCardPersenter(view.view(IDCardView.class));

    @Test
    public void anAcceptedIdReachesIdInfoSuccess() {
        UserResponse user = signIn();
        presenter.idInfo(id("110101199003071234"));
        view.await("idInfoSuccess");
        // The callback alone proves nothing on the server side, so the stored user record must now
        // carry the authenticated flag.
        assertTrue(server().store().find("users", "userId", user.getUserId()).get("userIDAuthenticationed").getAsBoolean());
    }

    @Test
    public void aRefusedIdReachesIdInfoFailWithTheFixedText() {
        signIn();
        // A five-digit number can never pass as an 18-character ID, so the server refuses it.
        presenter.idInfo(id("12345"));
        Object[] error = view.await("idInfoFail");
        assertEquals(7100001, error[0]);
        assertEquals("认证失败", error[1]);
        // Exactly one view call was recorded, so no other callback, such as success, fired
        // alongside the failure.
        assertEquals(Arrays.asList("idInfoFail"), view.calls());
    }

    @Test
    public void aFaceCodeRequestTheServerRefusesReachesIdInfoFail() {
        signIn();
        // A null ID number leaves the face-code request incomplete, and the expected text is the
        // message the server sends when the name or ID number is missing.
        presenter.getFaceCode(null, "张三");
        assertEquals("请填写姓名和身份证号", view.await("idInfoFail")[1]);
    }

    private static UserRealNameCertificationRequest id(String number) {
        UserRealNameCertificationRequest request = new UserRealNameCertificationRequest();
        request.setName("张三");
        request.setIdNumber(number);
        return request;
    }
}
