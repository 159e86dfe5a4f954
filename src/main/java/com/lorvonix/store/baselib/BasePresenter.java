/*
 * Common presenter state: the view and optional progress dialog given at construction, plus a
 * lazily created CompositeSubscription that collects request subscriptions. Subclasses call
 * addSubscription for each request, and detachView cancels all of them at once. The no-argument
 * constructor leaves both the view and the dialog null.
 */
package com.lorvonix.store.baselib;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the view and the optional progress dialog, and keeps the
 * subscriptions so they are cancelled when the view detaches.
 */
public class BasePresenter<V extends MvpView> implements Presenter {

    private V mvpView;

    private ProgressDialogView progressDialogView;

    private CompositeSubscription compositeSubscription;

    public BasePresenter() {
    }

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    public BasePresenter(V mvpView, ProgressDialogView progressDialogView) {
        this.mvpView = mvpView;
        this.progressDialogView = progressDialogView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public ProgressDialogView getProgressDialogView() {
        return progressDialogView;
    }

    /**
     * The stored id of the signed-in user, "" when nobody is signed in.
     */
    public String getUserId() {
        // Reads through the PreferenceModel singleton, so Base.init must have run before this is
        // called.
        return PreferenceModel.instance().getUserId();
    }

    public void addSubscription(Subscription subscription) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once, so a
        // fresh one is made after detachView instead of reusing the old one.
        if (compositeSubscription == null || compositeSubscription.isUnsubscribed()) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void detachView() {
        // Null when no subscription was ever added.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
    }
}
