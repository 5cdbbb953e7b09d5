/*
 * Builds a KotlinType whose last argument joins the class id and the arguments' text, so an empty
 * list appends "[]".
 */
package unnamed;

import java.util.List;

/**
 * Builds class types.
 */
public abstract class TypeFactory {
    public static KotlinType simpleNotNullType(TypeAttrs attributes, ClassDescriptor classDescriptor, List arguments) {
        return new KotlinType(attributes, classDescriptor, arguments, false, classDescriptor.getClassId() + arguments.toString());
    }
}
