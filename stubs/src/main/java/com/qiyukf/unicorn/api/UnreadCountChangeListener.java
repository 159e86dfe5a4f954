// Stand-in for the Qiyu customer-service SDK's UnreadCountChangeListener: told the unread count.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
