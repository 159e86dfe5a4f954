/*
 * Turns a list of flash sale fields into home rows, one per field, each wrapping a fresh
 * ModuleListResponse that carries the field as its flash sale info.
 */
package com.lorvonix.store.dto.home;

import com.lorvonix.store.networkapi.response.HomeModuleFlashField;
import com.lorvonix.store.networkapi.response.ModuleListResponse;

import java.util.ArrayList;
import java.util.List;

public class HomeLimitDto {
    private List<HomeAllmodule> homeAllmodules;

    /**
     * Each call replaces the stored list, keeps input order and leaves every row at type 0; an
     * empty input gives an empty list.
     */
    public List<HomeAllmodule> getLimits(List<HomeModuleFlashField> flashFields){
        homeAllmodules=new ArrayList<>();
        HomeAllmodule homeAllmodule;
        ModuleListResponse moduleListResponse;
        for (HomeModuleFlashField moduleFlashField:flashFields){
            homeAllmodule=new HomeAllmodule();
            moduleListResponse = new ModuleListResponse();
            moduleListResponse.setFlashSaleInfo(moduleFlashField);
            homeAllmodule.setModuleListResponse(moduleListResponse);
            homeAllmodules.add(homeAllmodule);
        }
        return homeAllmodules;
    }
}
