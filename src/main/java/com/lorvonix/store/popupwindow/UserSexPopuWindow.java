package com.lorvonix.store.popupwindow;

/**
 * @Description: 性别选择
 */
public class UserSexPopuWindow {
}
