/*
 * Defers a type lookup until it is asked for. invoke reads the resolver context and the annotation
 * held in first and second, then returns the default type of the built-in class named by the
 * annotation's fully qualified name, looked up in the context's module.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazy computations of Java declaration resolution, picked by kind. Kind 6 is the type of an
 * annotation: the built-in class of its name, in the module being resolved.
 */
public final class LazyComputation<T> implements Function0<T> {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyComputation(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public T invoke() {
        // Both casts throw ClassCastException if first and second hold other types.
        ResolverContext context = (ResolverContext) first;
        AnnotationDescriptor annotation = (AnnotationDescriptor) second;
        return (T) context.module.getBuiltIns().getBuiltInClass(annotation.getFqName()).getDefaultType();
    }
}
