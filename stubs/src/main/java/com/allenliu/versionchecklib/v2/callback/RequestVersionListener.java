// Stand-in for versionchecklib's RequestVersionListener: turns the version request's answer into
// the update dialog's data (null for no update), or hears that the request failed.
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
