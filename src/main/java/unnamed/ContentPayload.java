/*
 * Content given to a view, held through its platform-backed wrapper.
 */
package unnamed;

/**
 * Content handed to a view (pasted, dropped, inserted by the keyboard).
 */
public final class ContentPayload {
    public final ContentInfoImpl compat;

    public ContentPayload(ContentInfoImpl compat) {
        this.compat = compat;
    }
}
