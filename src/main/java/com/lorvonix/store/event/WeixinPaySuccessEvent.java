/*
 * Class whose only method, weixinSuccess, has an empty body.
 */
package com.lorvonix.store.event;

public class WeixinPaySuccessEvent {


    public void weixinSuccess() {

    }
}
