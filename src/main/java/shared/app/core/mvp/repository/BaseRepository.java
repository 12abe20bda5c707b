/*
 * Same shape as the upgrade repository: instance and lock are public statics, and this class
 * neither fills instance nor takes lock itself.
 */
package shared.app.core.mvp.repository;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import shared.app.core.mvp.BaseModel;

/**
 * The one BaseModel, created by the first BasePresentImpl.
 */
public class BaseRepository implements BaseModel {
    public static BaseRepository instance;
    public static Lock lock = new ReentrantLock();

    public BaseRepository() {
    }
}
