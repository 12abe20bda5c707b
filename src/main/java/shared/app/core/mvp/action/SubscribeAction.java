/*
 * Stateless no-op Consumer for the subscribe callback. Because accept keeps nothing, the one
 * shared INSTANCE can serve every subscription.
 */
package shared.app.core.mvp.action;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The onSubscribe step of the version check; it takes no action.
 */
public final class SubscribeAction implements Consumer<Disposable> {
    public static final SubscribeAction INSTANCE = new SubscribeAction();

    @Override
    public void accept(Disposable disposable) {
    }
}
