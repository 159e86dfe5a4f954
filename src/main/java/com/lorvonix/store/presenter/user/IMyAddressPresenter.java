package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;

/**
 * Presenter for the address list, with set-default and delete by address id.
 */
public interface IMyAddressPresenter extends Presenter {
    /**
     * 获取收货地址
     *
     * @param pageNum
     * @param pageSize
     */
    void getMyAddressData(int pageNum, int pageSize);

    /**
     * 设置默认
     *
     * @param id
     */
    void setDefault(String id);
    /**
     * 删除地址
     * @param id
     */
    void deleteAddress(String id);
}
