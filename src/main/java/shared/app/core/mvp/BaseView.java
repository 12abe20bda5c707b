package shared.app.core.mvp;

/**
 * The view side of every presenter: replies, failures and whether the view still takes them.
 */
public interface BaseView {
    /**
     * A reply. code is 2000 on success; interfaceName names the request; data is the response bean.
     */
    void onResponse(int code, String interfaceName, Object data);

    /**
     * A network or parse failure.
     */
    void onError(String msg);

    /**
     * Replies are dropped while this is false.
     */
    boolean isActive();
}
