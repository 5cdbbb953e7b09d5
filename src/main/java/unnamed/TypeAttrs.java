/*
 * Stateless; the shared empty instance stands for no attributes.
 */
package unnamed;

/**
 * Attributes of a type (annotations and the like); empty is the set with none.
 */
public final class TypeAttrs {
    public static final TypeAttrs empty = new TypeAttrs();
}
