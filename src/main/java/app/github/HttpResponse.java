/*
 * Holds a response's status code and body text as a value; two responses are equal only when both
 * the code and the body are equal.
 */
package app.github;

public final /* data */ class HttpResponse {
    public final int code;

    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HttpResponse)) {
            return false;
        }
        HttpResponse httpResponse = (HttpResponse) other;
        if (this.code != httpResponse.code) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.body, httpResponse.body);
    }

    @Override
    public final int hashCode() {
        return (Integer.hashCode(this.code) * 31) + this.body.hashCode();
    }

    @Override
    public final String toString() {
        // The text form is labelled Resp and includes the whole body.
        return "Resp(code=" + this.code + ", body=" + this.body + ")";
    }
}
