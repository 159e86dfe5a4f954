/*
 * Reuses every OrderDetailResponse field unchanged and adds no members.
 */
package com.lorvonix.store.networkapi.response;

public class OrderPayResponse extends OrderDetailResponse {
}
