package com.lorvonix.store.event;

/**
 * Description:收件人地址
 */
public class AddressEvent {

}
