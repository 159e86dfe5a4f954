package com.lorvonix.store.networkapi.response;

import java.io.Serializable;

/**
 * 首页专题市场
*/
public class TopicActivityResponse implements Serializable {
}
