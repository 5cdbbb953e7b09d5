/*
 * Checks a Retrofit call and its answer for null before the status is read.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.Response;

/** The checks a request handler makes on a Retrofit answer before reading it. */
public final class CallChecks {
    private CallChecks() {
    }

    /** The answer's HTTP status, after checking that the call and the answer are there. */
    public static int statusCode(Call call, String callName, Response response, String responseName) {
        // The names go into the exception message, so a missing call or answer is named before
        // code() is read.
        NullChecks.checkParameterNotNull(call, callName);
        NullChecks.checkParameterNotNull(response, responseName);
        return response.code();
    }
}
