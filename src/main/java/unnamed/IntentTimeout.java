/*
 * Pairs an intent with its own completion source, whose task callers can wait on until the service
 * completes it.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent handed to a service, with the source completed once the service is done with it.
 */
public final class IntentTimeout {
    public final Intent intent;
    public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();

    public IntentTimeout(Intent intent) {
        this.intent = intent;
    }
}
