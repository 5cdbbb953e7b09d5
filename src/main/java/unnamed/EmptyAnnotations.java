/*
 * An Annotations set that is always empty: lookup by FqName finds nothing, isEmpty is true,
 * iteration goes over Kotlin's shared EmptyList, and toString gives EMPTY. hasAnnotation uses the
 * interface's default implementation.
 */
package unnamed;

import java.util.Iterator;

import kotlin.collections.EmptyList;

public final class EmptyAnnotations implements Annotations {
    public EmptyAnnotations() {
    }

    @Override
    public final AnnotationDescriptor findAnnotation(FqName fqName) {
        // fqName is still checked for null even though the result is always null.
        NullChecks.checkNotNullParameter(fqName, "fqName");
        return null;
    }

    @Override
    public final boolean hasAnnotation(FqName fqName) {
        return Annotations.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Iterator iterator() {
        return EmptyList.INSTANCE.iterator();
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
