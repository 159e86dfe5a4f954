package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 身份证识别结果。
 */
public class PersonCard implements Serializable {


}
