/*
 * Declares the membership purchase page: user info, member prices, and creating a card order from
 * a MemberCardOrderRequest, the same request type IMemberCardPresent uses.
 */
package com.lorvonix.store.presenter.user;

import com.lorvonix.store.baselib.Presenter;
import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;

public interface IUserMemberInfoPeresenter extends Presenter {
    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 获取会员价格
     */
    void getMemberInfo();

    /**
     * 会员产品订单
     * @param memberCardOrderRequest
     */
    void cardCreateOrder(MemberCardOrderRequest memberCardOrderRequest);
}
