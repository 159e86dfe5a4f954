/*
 * Callbacks delivering an AnnouncementResponse list on success, or an int code with an error
 * message through fail.
 */
package com.lorvonix.store.view;

import com.lorvonix.store.baselib.MvpView;
import com.lorvonix.store.networkapi.response.AnnouncementResponse;

import java.util.List;

public interface AnnouncementView extends MvpView {
    void announceList(List<AnnouncementResponse> list);

    void fail(int code,String errorMsg);
}
