/*
 * Supplies greenrobot EventBus with a prebuilt subscriber index, so it can look up subscriber
 * methods in this table instead of scanning classes by reflection. The static block fills one
 * shared map when the class is initialized. It pairs each subscriber class with a
 * SimpleSubscriberInfo that names its handler method, the event type that method takes, and
 * ThreadMode.MAIN delivery. getSubscriberInfo then answers lookups from that map by exact class.
 */
package app.event;

import com.norneto.bluenotebook.view.activity.MainActivity;
import com.norneto.bluenotebook.view.activity.NoteDetailActivity;
import com.norneto.bluenotebook.view.activity.UserInfoActivity;

import app.common.event.EventBusUtil;
import app.util.event.MessageEvent;
import app.ui.fragment.HomeFragment;
import app.ui.fragment.SelfFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** EventBusIndex自动加速索引类 */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; a second put for the same class would replace the earlier entry,
     * so each class keeps one entry.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    /** 注册各订阅类的订阅方法
     *
     */
    static {

        /** NoteDetailActivity -> subscriberInfo */
        SimpleSubscriberInfo noteDetailInfo = new SimpleSubscriberInfo(NoteDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        // The true argument tells EventBus to also check superclasses. The method name string must
        // match a declared method taking MessageEvent, so renaming the handler means changing it
        // here too.
        subscriberInfos.put(noteDetailInfo.getSubscriberClass(), noteDetailInfo);

        /** UserInfoActivity -> subscriberInfo */
        SimpleSubscriberInfo userInfoInfo = new SimpleSubscriberInfo(UserInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessage", MessageEvent.class, ThreadMode.MAIN),});
        // UserInfoActivity's handler is listed under the name eventMessage, unlike the
        // eventMessageHandler name used by the other subscriber classes here.
        subscriberInfos.put(userInfoInfo.getSubscriberClass(), userInfoInfo);

        /** SelfFragment -> subscriberInfo */
        SimpleSubscriberInfo selfFragmentInfo = new SimpleSubscriberInfo(SelfFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(selfFragmentInfo.getSubscriberClass(), selfFragmentInfo);

        /** HomeFragment -> subscriberInfo */
        SimpleSubscriberInfo homeFragmentInfo = new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(homeFragmentInfo.getSubscriberClass(), homeFragmentInfo);

        /** MainActivity -> subscriberInfo */
        SimpleSubscriberInfo mainActivityInfo = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(mainActivityInfo.getSubscriberClass(), mainActivityInfo);


        /** EventBusUtil -> subscriberInfo */
        SimpleSubscriberInfo eventBusUtilInfo = new SimpleSubscriberInfo(EventBusUtil.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", EventBusUtil.class, ThreadMode.MAIN), });
        // Here the event type is EventBusUtil itself, so this entry covers
        // onEventBus(EventBusUtil) rather than a MessageEvent handler.
        subscriberInfos.put(eventBusUtilInfo.getSubscriberClass(), eventBusUtilInfo);
    }

    /** 从集合中查找，是否存在以及返回 */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class: an unlisted class, including a subclass of a listed one, gets
        // null.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null)
            return info;
        return null;
    }
}
