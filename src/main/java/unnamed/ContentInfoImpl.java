/*
 * Wraps a platform ContentInfo so that a ContentPayload can carry it.
 */
package unnamed;

import android.view.ContentInfo;

/**
 * A ContentPayload held as the platform's ContentInfo.
 */
public final class ContentInfoImpl {
    public final ContentInfo info;

    public ContentInfoImpl(ContentInfo info) {
        this.info = info;
    }
}
