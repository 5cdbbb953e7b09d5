/*
 * Describes a reflected package by its facade class and leaves listing its member callables to
 * subclasses.
 */
package unnamed;

import java.util.Collection;

/**
 * A package seen through reflection, as kotlin-reflect's KPackageImpl: its facade class jClass and
 * the callables of its member scopes.
 */
public abstract class KPackageImpl {
    public final Class jClass;

    public KPackageImpl(Class jClass) {
        this.jClass = jClass;
    }

    /**
     * Which members of a container are meant: those declared in it, or also inherited ones.
     */
    public enum MemberBelonginess {
        /**
         * The only value, so callers can ask for declared members only.
         */
        DECLARED
    }

    public abstract Collection getMembers(MemberScopeDescriptor scope, MemberBelonginess belonginess);
}
