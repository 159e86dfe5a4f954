/*
 * Delivers a HomeModuleColumn list, whatever the parameter name suggests, or an int code and
 * message through showError.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.HomeModuleColumn;

import java.util.List;

public interface ModuleListView extends MvpView {
    void refreshMyOrderList(List<HomeModuleColumn> myOrderList);

    void showError(int code, String errorMsg);
}
