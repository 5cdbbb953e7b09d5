/*
 * A class declaration seen through its id, default type, type constructor, original declaration
 * and primary constructor parameters. Annotation arguments are read through those parameters.
 */
package unnamed;

import java.util.List;

/**
 * A class declaration, as kotlin-reflect's ClassDescriptor.
 */
public interface ClassDescriptor {
    ClassId getClassId();

    KotlinType getDefaultType();

    TypeConstructor getTypeConstructor();

    /**
     * The declaration this one was copied or substituted from; itself when it is the original.
     */
    ClassDescriptor getOriginal();

    /**
     * The value parameters of the primary constructor (an annotation class's arguments).
     */
    List<ParameterDescriptor> getValueParameters();
}
