package unnamed;

/**
 * A class declaration, as kotlin-reflect's ClassDescriptor.
 */
public interface ClassDescriptor {
    ClassId getClassId();

    KotlinType getDefaultType();
}
