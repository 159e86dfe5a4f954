/*
 * Declares one Retrofit POST to an absolute OCR endpoint that replaces any base URL. Each call
 * sends a caller-built Authorization header and an IDCardRequest body, and emits the parsed
 * PersonCard.
 */
package com.lorvonix.store.idcard;

import com.lorvonix.store.networkapi.response.PersonCard;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface FaceApi {
    @POST("https://api.youtu.qq.com/youtu/ocrapi/idcardocr")
    Observable<PersonCard> auth(@Header(value="Authorization") String authorization,
                                @Body IDCardRequest baseRequest);
}
