/*
 * Returns the process-wide default EventBus, the same instance that EventBusUtil registers
 * subscribers on.
 */
package app.util.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送事件用的 EventBus（默认实例，MyApplication 中已装入 EventBusIndex）
 */
public class EventBusHelper {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
