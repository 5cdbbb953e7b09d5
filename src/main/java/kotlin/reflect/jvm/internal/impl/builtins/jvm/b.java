package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import unnamed.ClassDescriptor;

/**
 * Maps Kotlin built-in classes to the Java classes that stand for them on the JVM.
 */
public abstract class b {
    /**
     * The Java analogue of the class, or null when it has none.
     */
    public abstract ClassDescriptor a(ClassDescriptor classDescriptor);
}
