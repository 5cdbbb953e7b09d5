/*
 * Pairs two deferred computations for a package, its Kotlin class and its member scope, which
 * callers run by invoking them.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Lazily computed reflection data of a package: its Kotlin class (a ClassReference, or null) and
 * its member scope.
 */
public final class LazyMemberData {
    public static final PropertyRef[] delegatedProperties = new PropertyRef[2];

    /**
     * Its result is a ClassReference or null, so callers must check it.
     */
    public final Function0 kotlinClass;
    public final Function0 members;

    public LazyMemberData(Function0 kotlinClass, Function0 members) {
        this.kotlinClass = kotlinClass;
        this.members = members;
    }
}
