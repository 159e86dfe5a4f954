// Stand-in for the Qiyu customer-service SDK's OnMessageItemClickListener: told of a link tapped in chat.
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
