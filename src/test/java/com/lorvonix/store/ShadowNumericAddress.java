/*
 * Replaces the platform's numeric-address parser on SDK 29 and above. It returns null for anything
 * that is neither plain digits and dots nor a string containing a colon.
 */
package com.lorvonix.store;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Parses only numeric addresses, as the device does: Robolectric's own shadow resolves any host
 * name, so a named endpoint (the OSS client's upload host, for one) would pass for an IP address.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        // A string with letters and no colon, such as a host name, returns null without any
        // lookup. Strings with a colon go to InetAddress as IPv6 literals.
        if (address == null || !(address.matches("[0-9.]+") || address.contains(":"))) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            // A parse that fails gives null instead of an exception, as the NoThrow name requires.
            return null;
        }
    }
}
