/*
 * Declares fetching user info and creating a member-card order from a MemberCardOrderRequest;
 * unlike its neighbours, it does not extend Presenter.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.networkapi.request.MemberCardOrderRequest;

public interface ITopWebPresenter {
  void getUserInfo();

  void cardCreateOrder(MemberCardOrderRequest orderRequest);
}
