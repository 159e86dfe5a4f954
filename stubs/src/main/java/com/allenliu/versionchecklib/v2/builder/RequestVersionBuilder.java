// Stand-in for versionchecklib's RequestVersionBuilder: names the version request and its listener.
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {

    /**
     * The url is ignored here; versionchecklib requests it.
     */
    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        return this;
    }

    public DownloadBuilder request(RequestVersionListener listener) {
        return new DownloadBuilder(listener);
    }
}
