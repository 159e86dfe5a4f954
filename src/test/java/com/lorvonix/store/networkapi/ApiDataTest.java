/*
 * Reads Result replies wrapping UserResponse with Gson and checks the success and failure shapes,
 * then checks how AccountFlowEnum.parse maps codes. The read helper passes a TypeToken so that the
 * generic result field is built as a UserResponse rather than a map.
 */
package com.lorvonix.store.networkapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonix.store.baselib.enums.AccountFlowEnum;
import com.lorvonix.store.networkapi.response.UserResponse;

import org.junit.Test;

/** The API's data classes as Gson reads them from the JSON the server sends, and enum lookups. */
public class ApiDataTest {

    private final Gson gson = new Gson();

    private Result<UserResponse> read(String json) {
        return gson.fromJson(json, new TypeToken<Result<UserResponse>>() {}.getType());
    }

    @Test
    public void successResultCarriesTheUser() {
        // Fields the test never reads, such as an empty userCardInfo object, must not stop the
        // user from being read.
        Result<UserResponse> result = read("{\"success\":true,\"result\":{\"userId\":\"u1\",\"token\":\"t1\","
                + "\"nickname\":\"Ann\",\"gender\":2,\"usableAccountBalance\":12.5,\"userCardInfo\":{}}}");
        assertTrue(result.isSuccess());
        // A successful reply sends no errorCode, so it stays null.
        assertNull(result.getErrorCode());
        assertEquals("u1", result.getResult().getUserId());
        assertEquals("t1", result.getResult().getToken());
        assertEquals(2, result.getResult().getGender());
        assertEquals(12.5, result.getResult().getUsableAccountBalance(), 0.001);
    }

    @Test
    public void failedResultCarriesCodeAndMessage() {
        Result<UserResponse> result = read("{\"success\":false,\"errorCode\":{\"code\":401,\"message\":\"请先登录\"}}");
        assertFalse(result.isSuccess());
        // A failed reply sends no result, so getResult is null and only errorCode carries the
        // detail.
        assertNull(result.getResult());
        assertEquals(401, result.getErrorCode().getCode());
        assertEquals("请先登录", result.getErrorCode().getMessage());
    }

    @Test
    public void accountFlowCodesMapBackAndUnknownCodesFallBack() {
        assertEquals(AccountFlowEnum.ORDER_PAID, AccountFlowEnum.parse(1));
        assertEquals(AccountFlowEnum.ACCOUNT_APPLY_CASH_OUT, AccountFlowEnum.parse(6));
        // Zero and an out-of-range code both fall back to UNKNOWN rather than null.
        assertEquals(AccountFlowEnum.UNKNOWN, AccountFlowEnum.parse(0));
        assertEquals(AccountFlowEnum.UNKNOWN, AccountFlowEnum.parse(99));
    }
}
