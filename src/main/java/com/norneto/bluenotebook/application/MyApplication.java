/*
 * Sets up process-wide state at startup: the Application is kept in a static field, and the
 * default EventBus is built with the generated subscriber index so that later
 * EventBus.getDefault() calls use it.
 */
package com.norneto.bluenotebook.application;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

import app.event.EventBusIndex;

/**
 * 应用入口：保存全局实例，并把 EventBusIndex 装入默认 EventBus
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try {
            EventBus.builder().addIndex(new EventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // 同一进程中默认 EventBus 已装好（如测试中 Application 被再次创建），沿用已有实例
        }
    }
}
