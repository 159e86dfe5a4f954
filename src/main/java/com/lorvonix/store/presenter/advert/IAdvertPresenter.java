/*
 * Advert-screen presenter calls for start-page data and server time.
 */
package com.lorvonix.store.presenter.advert;

public interface IAdvertPresenter {

    void getStartInfo();
    void getTime();
}
