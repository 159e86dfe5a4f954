package com.lorvonix.store.event;

/**
 * 秒杀限购结束事件
 */
public class SpikeLimitFinishEvent {
}
