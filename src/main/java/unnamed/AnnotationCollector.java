/*
 * Pairs a loader with a map that keys each member signature to that member's annotations.
 */
package unnamed;

import java.util.HashMap;

/**
 * The annotations of a class's members, by member signature, as the loader reads them.
 */
public final class AnnotationCollector {
    public final HashMap memberAnnotations = new HashMap();
    public final AnnotationLoader loader;

    public AnnotationCollector(AnnotationLoader loader) {
        this.loader = loader;
    }
}
