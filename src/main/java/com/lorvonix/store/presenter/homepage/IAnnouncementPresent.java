/*
 * Declares the request for one page of announcements, given page number and size.
 */
package com.lorvonix.store.presenter.homepage;

public interface IAnnouncementPresent {
  void getMessageList(int pageNum,int pageSize);
}
