package com.lorvonix.picker.listeners;

import com.lorvonix.picker.entity.City;
import com.lorvonix.picker.entity.County;
import com.lorvonix.picker.entity.Province;

/**
 * The interface On linkage listener.
 */
public interface OnLinkageListener {

    /**
     * On address picked.
     *
     * @param province the province
     * @param city     the city
     * @param county   the county
     */
    void onAddressPicked(Province province, City city, County county);
}
