/*
 * Declares one callback that delivers a list of WelfareAgencyResponse items to a benefits screen.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.WelfareAgencyResponse;

import java.util.List;

public interface PreferentialBenefitsView extends MvpView {

    void getPreferentialBenefitsInfo(List<WelfareAgencyResponse> benefitsInfo);
}
