/*
 * A callback that delivers the trial-price entry chosen from a product calendar.
 */
package com.lorvonix.store.listener.product;

import com.lorvonix.store.networkapi.response.ProductTrialPriceBaseInfoDto;

public interface ProductClickCalendarListener {


    void selectTrialPrice(ProductTrialPriceBaseInfoDto dto);
}
