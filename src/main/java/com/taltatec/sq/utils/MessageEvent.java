/*
 * Carries one event name plus an optional object and two ints. message, type, tag, key and action
 * all hold the same string, and dynamicId equals count, so each reader can use whichever name fits
 * its event.
 */
package com.taltatec.sq.utils;

/**
 * EventBus 事件: 一个事件名, 可带一个对象和两个整数
 * message / type / tag / key / action 都是事件名
 */
public class MessageEvent {

    public final String message;
    public final String type;
    public final String tag;
    public final String key;
    public final String action;
    public final Object data;
    public final int count;
    public final int dynamicId;
    public final int position;

    public MessageEvent(String message) {
        // Delegates with no data and both ints set to 0.
        this(null, message, 0, 0);
    }

    public MessageEvent(String message, int count, int position) {
        this(null, message, count, position);
    }

    /**
     * Every name field comes from this one argument, so they never differ within an event.
     */
    public MessageEvent(Object data, String message, int count, int position) {
        this.message = message;
        this.type = message;
        this.tag = message;
        this.key = message;
        this.action = message;
        this.data = data;
        this.count = count;
        this.dynamicId = count;
        this.position = position;
    }

    public String getAction() {
        return action;
    }
}
