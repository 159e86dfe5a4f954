// Stand-in for the Qiyu customer-service SDK's YSFOptions: the chat's options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public OnMessageItemClickListener onMessageItemClickListener;
}
