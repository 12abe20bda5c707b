package stubs.server;

/** Part of the stand-in for the app's backend (see StubServer). One answer of the stand-in API: the JSON fields code, msg and data, and the HTTP status. */
final class Reply {
    static final int OK = 2000;
    static final int REFUSED = 4000;
    /** The code the app's response converter turns into "log in again" (event 105). */
    static final int TOKEN_REFUSED = 403;

    final int httpStatus;
    final int code;
    final String msg;
    final Object data;

    private Reply(int httpStatus, int code, String msg, Object data) {
        this.httpStatus = httpStatus;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    static Reply ok(String msg, Object data) {
        return new Reply(200, OK, msg, data);
    }

    static Reply refuse(String msg) {
        return new Reply(200, REFUSED, msg, null);
    }

    /**
     * A missing or unknown token. The app's converter reads the JSON only from a 2xx response,
     * and posts its "token rejected" event when that JSON carries code 403 and a msg; so the
     * code is 403 and the HTTP status stays 200.
     */
    static Reply tokenRefused() {
        return new Reply(200, TOKEN_REFUSED, "登录已失效，请重新登录", null);
    }

    static Reply notFound(String msg) {
        return new Reply(404, 404, msg, null);
    }
}
