/*
 * Holds a type's class, arguments, nullability and attributes, with a debug name that serves as
 * its string form.
 */
package unnamed;

import java.util.List;

/**
 * A type: a class applied to type arguments, or an error type that only carries a description.
 */
public final class KotlinType {
    public final TypeAttrs attributes;
    /**
     * Null for an error type.
     */
    public final ClassDescriptor classDescriptor;
    public final List arguments;
    public final boolean nullable;
    public final String debugName;

    public KotlinType(TypeAttrs attributes, ClassDescriptor classDescriptor, List arguments, boolean nullable, String debugName) {
        this.attributes = attributes;
        this.classDescriptor = classDescriptor;
        this.arguments = arguments;
        this.nullable = nullable;
        this.debugName = debugName;
    }

    /**
     * The constructor of the type's class; null for an error type.
     */
    public TypeConstructor getConstructor() {
        return classDescriptor == null ? null : classDescriptor.getTypeConstructor();
    }

    @Override
    public String toString() {
        // Only debugName is returned, so arguments and nullability show only if that name includes
        // them.
        return debugName;
    }
}
