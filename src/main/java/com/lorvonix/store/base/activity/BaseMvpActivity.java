package com.lorvonix.store.base.activity;

/**
 * Base of the screens that work with a presenter only (sign-in, web pages); same life cycle as
 * BaseSwipeBackActivity.
 */
public abstract class BaseMvpActivity extends BaseSwipeBackActivity {
}
