/*
 * Sets the extras, URI and flags of a content payload, then builds it.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/**
 * Builds a ContentPayload.
 */
public interface ContentInfoBuilder {
    void setExtras(Bundle extras);

    void setUri(Uri uri);

    void setFlags(int flags);

    ContentPayload build();
}
