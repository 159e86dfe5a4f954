/*
 * Holds navigation items and type models for product filtering. Both getters replace a null field
 * with a new empty list before returning it, so neither getter returns null.
 */
package com.lorvonix.store.networkapi.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductConditionV2Response implements Serializable {

    private List<ProductFiltrateNaviItemModel> naviItemModels;
    private List<ProductFiltrateTypeModel> typeModels;

    public List<ProductFiltrateNaviItemModel> getNaviItemModels() {
        // The new list is stored in the field, so items a caller adds to it stay in this object.
        // If setNaviItemModels(null) was called, the next get makes a fresh empty list.
        if(this.naviItemModels == null){
            this.naviItemModels = new ArrayList<>();
        }
        return naviItemModels;
    }

    public void setNaviItemModels(List<ProductFiltrateNaviItemModel> naviItemModels) {
        this.naviItemModels = naviItemModels;
    }

    public List<ProductFiltrateTypeModel> getTypeModels() {
        if(this.typeModels == null){
            this.typeModels = new ArrayList<>();
        }
        return typeModels;
    }

    public void setTypeModels(List<ProductFiltrateTypeModel> typeModels) {
        this.typeModels = typeModels;
    }
}
