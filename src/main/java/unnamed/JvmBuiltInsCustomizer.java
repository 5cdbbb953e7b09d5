package unnamed;

/**
 * Maps Kotlin built-in classes to the Java classes that stand for them on the JVM, as kotlin-reflect's
 * JvmBuiltInsCustomizer.
 */
public abstract class JvmBuiltInsCustomizer {
    /**
     * The Java analogue of the class, or null when it has none.
     */
    public abstract ClassDescriptor getJavaAnalogue(ClassDescriptor classDescriptor);
}
