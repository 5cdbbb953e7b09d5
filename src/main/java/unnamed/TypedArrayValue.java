/*
 * Stores an annotation's list value with a fixed type, which getType returns whatever module is
 * passed.
 */
package unnamed;

import java.util.List;

/**
 * An array argument of an annotation, with the array type of the parameter it is given to.
 */
public final class TypedArrayValue extends ConstantValueBase<List> {
    public final KotlinType type;

    public TypedArrayValue(List value, KotlinType type) {
        super(value);
        this.type = type;
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        return type;
    }
}
