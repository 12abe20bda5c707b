/*
 * Base of every presenter. The view is held only through a weak reference, and every request
 * shares one Observer that hands replies to the view's onResponse and failures to its onError.
 * Both paths first check that the view is still reachable and active, so a late reply to a closed
 * screen is dropped. attachView must run before replies arrive, otherwise getView returns null and
 * nothing is delivered.
 */
package com.norneto.bluenotebook.base;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norneto.bluenotebook.bean.BaseCallbackData;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.network.http.ApiException;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import shared.app.core.mvp.BaseView;

/**
 * Holds the view weakly and the lifecycle owner whose lifecycle ends the presenter's requests.
 */
public class BasePresenter<V> {
    public Reference<V> viewRef;
    private final LifecycleOwner owner;

    /**
     * Shared by every request of this presenter. Replies whose code is not 2000 arrive as an
     * ApiException holding the reply's JSON, and are dispatched like any other reply.
     */
    public Observer<Object> callback = new Observer<Object>() {
        @Override
        public void onSubscribe(@NonNull Disposable d) {
        }

        @Override
        public void onNext(@NonNull Object value) {
            // Cast without a check: every request using this observer must emit a BaseCallbackData
            // subclass, or a ClassCastException is thrown here.
            dispatchResult((BaseCallbackData) value);
        }

        @Override
        public void onError(@NonNull Throwable e) {
            if (e instanceof ApiException) {
                BaseCallbackData data = null;
                try {
                    // Parses only the common fields. A null body gives null, and a body that is
                    // not JSON throws and leaves data null.
                    data = new Gson().fromJson(((ApiException) e).body, BaseCallbackData.class);
                } catch (JsonParseException ignored) {
                    // Not JSON: reported as a failure below.
                }
                // A success reply lands here only when its data did not fit the bean: that is a failure.
                if (data != null && data.getCode() != 200 && data.getCode() != 2000) {
                    // Example: a body with code 4000 reaches onResponse as code 4000, while code
                    // 200 or 2000, or a body that did not parse, falls through to onError with the
                    // exception's message.
                    dispatchResult(data);
                    return;
                }
            }
            V view = getView();
            if (view != null && ((BaseView) view).isActive()) {
                ((BaseView) view).onError(e.getMessage());
            }
        }

        @Override
        public void onComplete() {
        }
    };

    public BasePresenter(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public void attachView(V view) {
        // A new WeakReference replaces any earlier one; the presenter never keeps the view alive,
        // so a closed screen can be collected while its requests still run.
        viewRef = new WeakReference<>(view);
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * Hands a reply to the view while it is alive and active.
     */
    public void dispatchResult(BaseCallbackData data) {
        V view = getView();
        if (view != null && ((BaseView) view).isActive()) {
            ((BaseView) view).onResponse(data.getCode(), data.getInterfaceName(), data);
        }
    }
}
