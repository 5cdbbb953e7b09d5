package kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil;

import unnamed.BuiltInsRef;

/**
 * Descriptor helpers.
 */
public final class a {
    private a() {
    }

    /**
     * The built-ins of the module the function is declared in.
     */
    public static BuiltInsRef e(kotlin.reflect.jvm.internal.impl.load.java.descriptors.a function) {
        return function.getModule().getBuiltIns();
    }
}
