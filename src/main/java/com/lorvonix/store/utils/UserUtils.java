/*
 * Reads the cached user from UserHelper and decides membership from the remaining days on that
 * user's card.
 */
package com.lorvonix.store.utils;

import com.lorvonix.store.helper.UserHelper;
import com.lorvonix.store.networkapi.response.UserResponse;

/**
 * Questions about the signed-in user.
 */
public class UserUtils {

    /** A member is a signed-in user whose member card still has days left. */
    public static boolean judgmentUserMember() {
        UserResponse user = UserHelper.getUserResponse();
        // The checks short-circuit, so a signed-out user, a user with no card, or 0 remaining days
        // all give false.
        return user != null && user.getUserCardInfo() != null && user.getUserCardInfo().getResidueDays() > 0;
    }
}
