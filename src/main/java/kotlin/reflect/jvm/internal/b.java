package kotlin.reflect.jvm.internal;

import java.util.Collection;

import unnamed.MemberScopeDescriptor;

/**
 * A package seen through reflection: its facade class i and the callables of its member scopes.
 */
public abstract class b {
    public final Class i;

    public b(Class i) {
        this.i = i;
    }

    /**
     * Which members of a container are meant: those declared in it, or also inherited ones.
     */
    public enum MemberBelonginess {
        DECLARED
    }

    public abstract Collection n(MemberScopeDescriptor scope, MemberBelonginess belonginess);
}
