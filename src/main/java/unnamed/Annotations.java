/*
 * Iterable set of annotations that can be searched by fully qualified name.
 */
package unnamed;

/**
 * The annotations on a declaration or type.
 */
public interface Annotations extends Iterable<AnnotationDescriptor> {
    AnnotationDescriptor findAnnotation(FqName fqName);

    boolean hasAnnotation(FqName fqName);

    boolean isEmpty();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Default body of hasAnnotation for Java callers. It is true exactly when findAnnotation
         * returns non-null.
         */
        public static boolean hasAnnotation(Annotations annotations, FqName fqName) {
            return annotations.findAnnotation(fqName) != null;
        }
    }
}
