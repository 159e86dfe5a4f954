package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 人脸认证码。
 */
public class FaceCodeResponse implements Serializable {


}
