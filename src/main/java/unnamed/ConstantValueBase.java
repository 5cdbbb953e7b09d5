/*
 * A typed constant value of an annotation argument. The subclass works out the value's Kotlin type
 * within a given module.
 */
package unnamed;

/**
 * A compile-time constant of an annotation argument; its type depends on the module.
 */
public abstract class ConstantValueBase<T> {
    public final T value;

    public ConstantValueBase(T value) {
        this.value = value;
    }

    public abstract KotlinType getType(ModuleDescriptor module);

    @Override
    public String toString() {
        // String.valueOf prints a null value as "null" rather than throwing.
        return String.valueOf(value);
    }
}
