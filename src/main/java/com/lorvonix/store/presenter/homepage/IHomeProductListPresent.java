/*
 * Declares loading a product list by source URL, module, level and role id, and loading topic info
 * by URL.
 */
package com.lorvonix.store.presenter.homepage;

import com.lorvonix.store.baselib.Presenter;

public interface IHomeProductListPresent extends Presenter {
  void getInfo(String sourceUrl,int module,int level,String sourceRoleId);
  void getTopicInfo(String sourceUrl);
}
