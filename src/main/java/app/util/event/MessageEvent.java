/*
 * Mutable event posted through EventBus. The one-argument constructor leaves message null.
 */
package app.util.event;

/**
 * EventBus 消息事件，code 为事件类型，message 为附带的说明
 */
public class MessageEvent {

    public int code;
    public String message;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
