package unnamed;

import java.util.List;

/**
 * A class declaration, as kotlin-reflect's ClassDescriptor.
 */
public interface ClassDescriptor {
    ClassId getClassId();

    KotlinType getDefaultType();

    /**
     * The value parameters of the primary constructor (an annotation class's arguments).
     */
    List<ParameterDescriptor> getValueParameters();
}
