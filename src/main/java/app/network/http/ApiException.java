/*
 * An IOException that also carries the raw response text in body, which the no-argument
 * constructor leaves null.
 */
package app.network.http;

import java.io.IOException;

public class ApiException extends IOException {
    public String body;

    public ApiException() {
    }

    public ApiException(String message, String body) {
        super(message);
        this.body = body;
    }
}
