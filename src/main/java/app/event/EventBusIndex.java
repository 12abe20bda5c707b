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
     * Keyed by subscriber class. getSubscriberInfo matches the exact class, so a class not put
     * here yields null.
     */
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    /** 注册各订阅类的订阅方法
     *
     */
    static {

        /** NoteDetailActivity -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo = new SimpleSubscriberInfo(NoteDetailActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        // Each method name must match a method in that class taking the listed event type.
        // ThreadMode.MAIN delivers on the main thread, and the true flag lets EventBus also check
        // superclasses.
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);

        /** UserInfoActivity -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo2 = new SimpleSubscriberInfo(UserInfoActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessage", MessageEvent.class, ThreadMode.MAIN),});
        subscriberInfos.put(subscriberInfo2.getSubscriberClass(), subscriberInfo2);

        /** SelfFragment -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo3 = new SimpleSubscriberInfo(SelfFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(subscriberInfo3.getSubscriberClass(), subscriberInfo3);

        /** HomeFragment -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo4 = new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(subscriberInfo4.getSubscriberClass(), subscriberInfo4);

        /** MainActivity -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo5 = new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("eventMessageHandler", MessageEvent.class, ThreadMode.MAIN), });
        subscriberInfos.put(subscriberInfo5.getSubscriberClass(), subscriberInfo5);


        /** EventBusUtil -> subscriberInfo */
        SimpleSubscriberInfo subscriberInfo6 = new SimpleSubscriberInfo(EventBusUtil.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEventBus", EventBusUtil.class, ThreadMode.MAIN), });
        // Putting the same class twice keeps only the later entry.
        subscriberInfos.put(subscriberInfo6.getSubscriberClass(), subscriberInfo6);
    }

    /** 从集合中查找，是否存在以及返回 */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberInfo) {
        SubscriberInfo subscriberInfo1 = subscriberInfos.get(subscriberInfo);
        if (subscriberInfo1 != null)
            return subscriberInfo1;
        return null;
    }
}
