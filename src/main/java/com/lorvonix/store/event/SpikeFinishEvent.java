package com.lorvonix.store.event;

/**
 * Description:秒杀列表结束事件
 */
public class SpikeFinishEvent {
}
