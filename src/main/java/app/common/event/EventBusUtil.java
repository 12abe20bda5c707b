/*
 * Wraps the default EventBus so that register and unregister can be called any number of times on
 * any object. Both check isRegistered first, and register logs EventBus's exception instead of
 * letting it escape.
 */
package app.common.event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.util.CommonUtils;

/**
 * 订阅注册工具：没有 @Subscribe 方法的对象和已注册的对象都会被跳过
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws when the same object is registered twice, so an already registered
        // subscriber returns here first.
        if (eventBus.isRegistered(subscriber)) {
            return;
        }
        try {
            eventBus.register(subscriber);
        } catch (EventBusException e) {
            // EventBus 对没有订阅方法的对象抛出异常，这类对象无需注册
            CommonUtils.logI("register() skipped: " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        EventBus eventBus = EventBus.getDefault();
        // The check makes unregister a no-op for objects that were never registered.
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    /** EventBusIndex 为本类登记的订阅方法 */
    public void onEventBus(EventBusUtil event) {}
}
