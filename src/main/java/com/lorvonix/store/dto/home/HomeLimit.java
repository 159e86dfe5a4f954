/*
 * Pairs a home module flash sale field with a flash sale field response; the class only stores and
 * returns the two values and does no work of its own.
 */
package com.lorvonix.store.dto.home;

import com.lorvonix.store.networkapi.response.FlashSaleFieldResponse;
import com.lorvonix.store.networkapi.response.HomeModuleFlashField;

public class HomeLimit {
    private HomeModuleFlashField flashField;
    private FlashSaleFieldResponse response;

    public HomeModuleFlashField getFlashField() {
        return flashField;
    }

    public void setFlashField(HomeModuleFlashField flashField) {
        this.flashField = flashField;
    }

    public FlashSaleFieldResponse getResponse() {
        return response;
    }

    public void setResponse(FlashSaleFieldResponse response) {
        this.response = response;
    }
}
