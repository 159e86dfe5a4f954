/*
 * Declares loading counter-sign product info from an id and a source URL.
 */
package com.lorvonix.store.presenter.homepage;

public interface ICountersignPresent {
  void showCounterInfo(String id,String sourURL);
}
