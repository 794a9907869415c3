/*
 * An unchecked exception whose message carries the status code and reason phrase of a Retrofit
 * response.
 */
package app.net;

import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseException extends RuntimeException {

    public HttpResponseException(Response<?> response) {
        super(buildMessage(response));
    }

    private static String buildMessage(Response<?> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // For example, a 404 response whose message is Not Found gives "HTTP 404: Not Found".
        return "HTTP " + response.code() + ": " + response.message();
    }
}
