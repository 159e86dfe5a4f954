/*
 * Picks the slogan text shown on a user card: the configured purchase or validity slogan from the
 * app config, falling back to the CardRemarkEnum name for the card type.
 */
package com.lorvonix.store.utils;

import com.lorvonix.store.baselib.enums.CardRemarkEnum;
import com.lorvonix.store.helper.ConfigHelper;
import com.lorvonix.store.networkapi.response.APPConfigResponse;

public class CardSloganUtil {

    public static String showSlogan(boolean isBuy, int type) {
        String slogan;

        APPConfigResponse configResponse = ConfigHelper.getAppConfigResponse();
        if (isBuy) {
            if (configResponse == null) {
                slogan = "";
            } else {
                slogan = configResponse.getUserCardSlogan();
            }

        } else {
            if (configResponse == null) {
                slogan = "";
            } else {
                slogan = configResponse.getUserCardValidSlogan();
            }
        }
        // Covers both a missing config and a blank configured slogan, since isEmpty is true for
        // null and for an empty string.
        if (org.apache.commons.lang.StringUtils.isEmpty(slogan)) {
            slogan = showTypeSlogan(type);
        }
        return slogan;
    }

    public static String showTypeSlogan(int type) {
        CardRemarkEnum cardRemarkEnum = CardRemarkEnum.parse(type);
        return cardRemarkEnum.name;
    }
}
