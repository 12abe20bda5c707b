/*
 * Keeps the shared model in a static field beside a static lock. Nothing here creates instance or
 * takes lock, so creators must hold lock around the check and create.
 */
package shared.app.core.mvp.repository;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import shared.app.core.mvp.AppUpgradeModel;

/**
 * The one AppUpgradeModel, created by the first AppUpgradePresenterImpl.
 */
public class AppUpgradeRepository implements AppUpgradeModel {
    public static AppUpgradeRepository instance;
    public static Lock lock = new ReentrantLock();

    public AppUpgradeRepository() {
    }
}
