package app.net;

import http.HttpResponse;

import runtime.Intrinsics;

public final class HttpResponseException extends RuntimeException {

    public HttpResponseException(HttpResponse response) {
        super(buildMessage(response));
    }

    /**
     * The message reads "HTTP <code>: <message>", for example "HTTP 404: Not Found".
     */
    private static String buildMessage(HttpResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return "HTTP " + response.code() + ": " + response.message();
    }
}
