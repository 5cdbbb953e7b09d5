/*
 * Builds a new content URI on each call and URI-encodes the package name into its last path
 * segment.
 */
package unnamed;

import android.net.Uri;

/**
 * Where flag values are read from.
 */
public abstract class FlagUris {
    public static Uri configUri() {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode("com.google.android.gms.measurement"));
    }
}
