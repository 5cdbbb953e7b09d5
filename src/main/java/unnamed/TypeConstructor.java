/*
 * Exposes a class type's declaring descriptor and its collection of supertypes.
 */
package unnamed;

import java.util.Collection;

/**
 * What a class type is built on: the class declared, and the types it extends.
 */
public interface TypeConstructor {
    Collection<KotlinType> getSupertypes();

    ClassDescriptor getDeclarationDescriptor();
}
