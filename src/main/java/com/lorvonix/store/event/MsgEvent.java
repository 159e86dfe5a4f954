package com.lorvonix.store.event;

/**
 * Description:是否有消息广播
 */

public class MsgEvent {
}
