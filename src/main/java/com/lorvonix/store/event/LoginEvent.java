/*
 * A mutable holder for a UserResponse set before posting. Receivers must handle a null response.
 */
package com.lorvonix.store.event;

import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * Description:登录成功或用户信息更新; a null response means signed out.
 */
public class LoginEvent {
    private UserResponse response;

    public UserResponse getResponse() {
        return response;
    }

    public void setResponse(UserResponse response) {
        this.response = response;
    }
}
