/*
 * A single accessor for the declared KotlinType.
 */
package unnamed;

/**
 * A declaration that holds a value of a type.
 */
public interface VariableDescriptor {
    KotlinType getType();
}
