// Stand-in for the Qiyu customer-service SDK's YSFUserInfo: who is chatting.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
}
