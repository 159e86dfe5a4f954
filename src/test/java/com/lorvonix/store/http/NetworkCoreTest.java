/*
 * Exercises the network layer. Model calls return observables, and a WrapSubscriber splits each
 * reply into a success action and an error action. Replies arrive asynchronously, so results go
 * into lists that waitUntil polls. One test signs in to check the per-user check string HttpClient
 * builds. Another checks that PreferenceModel stores and reads strings, integers and booleans by
 * key, with a default for missing keys.
 */
package com.lorvonix.store.http;

import static com.lorvonix.store.StoreTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorvonix.store.StoreTestSupport;
import com.lorvonix.store.base.mvp.transformer.WrapSubscriber;
import com.lorvonix.store.baselib.PreferenceModel;
import com.lorvonix.store.baselib.enums.TypesEnum;
import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.model.BannerModel;
import com.lorvonix.store.model.UserModel;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The app's network core against the stand-in API server: results, errors, headers, preferences. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    static {
        // Starting the server when the class loads readies it before any request in the tests
        // below.
        StoreTestSupport.server();
    }

    @Test
    public void successReachesTheSuccessActionAndFailureTheErrorAction() {
        List<List<BannerListResponse>> banners = new ArrayList<>();
        // The error action does nothing, so a failure shows up only as a timeout in the next wait.
        BannerModel.getBannerList().subscribe(new WrapSubscriber<>(banners::add, (code, message) -> { }));
        waitUntil("banners", () -> !banners.isEmpty());
        assertEquals(3, banners.get(0).size());
        assertEquals("春季新包上架", banners.get(0).get(0).getTitle());

        List<String> errors = new ArrayList<>();
        // An unknown user id gets an error reply; the error action records code and message joined
        // by a space, and the success action records a marker so that a wrong path shows in the
        // assertion.
        UserModel.getUserInfo("nobody").subscribe(new WrapSubscriber<UserResponse>(
                user -> errors.add("success"), (code, message) -> errors.add(code + " " + message)));
        waitUntil("error", () -> !errors.isEmpty());
        assertEquals("3000 token错误", errors.get(0));
    }

    @Test
    public void signedInRequestsCarryTheUsersHeaders() throws Exception {
        UserResponse user = StoreTestSupport.signIn();
        List<UserResponse> answers = new ArrayList<>();
        UserModel.getUserInfo(user.getUserId()).subscribe(new WrapSubscriber<>(answers::add, (code, message) -> { }));
        waitUntil("user info", () -> !answers.isEmpty());
        assertEquals(user.getPhone(), answers.get(0).getPhone());

        // The check string is the MD5 of user id, token, the given number and the salt joined by
        // bars, as 32 lowercase hex digits.
        assertEquals(md5(user.getUserId() + "|" + user.getToken() + "|42|YOUR_CHECK_SALT"), HttpClient.getCheckString(42));
        UserHelper.removeUserResponse();
        // With no stored user, id and token are empty, so the hashed text starts with two bars.
        assertEquals(md5("||42|YOUR_CHECK_SALT"), HttpClient.getCheckString(42));
    }

    @Test
    public void preferenceModelKeepsEachType() {
        PreferenceModel model = PreferenceModel.instance();
        model.saveSystemProperties("s", "text", TypesEnum.STRING);
        model.saveSystemProperties("i", 7, TypesEnum.INTEGER);
        model.saveSystemProperties("b", false, TypesEnum.BOOLEAN);
        assertEquals("text", model.getSystemProperties("s", "", TypesEnum.STRING));
        assertEquals(7, model.getSystemProperties("i", 0, TypesEnum.INTEGER));
        assertFalse((boolean) model.getSystemProperties("b", true, TypesEnum.BOOLEAN));
        // A key that was never saved returns the default that was passed in.
        assertEquals(3, model.getSystemProperties("missing", 3, TypesEnum.INTEGER));
        model.removeSystemProperties("s");
        // After removal the key reads as missing, so the default comes back.
        assertEquals("", model.getSystemProperties("s", "", TypesEnum.STRING));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x restores leading zeros that BigInteger drops when the digest starts with zero
        // bits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
