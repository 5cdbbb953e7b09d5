/*
 * Wraps an annotation as a constant whose type is the annotation's own type. The module argument
 * is never consulted.
 */
package unnamed;

/**
 * An annotation used as the argument of another annotation.
 */
public final class AnnotationValue extends ConstantValueBase<AnnotationDescriptor> {
    public AnnotationValue(AnnotationDescriptor value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        return value.getType();
    }
}
