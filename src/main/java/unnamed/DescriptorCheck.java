package unnamed;

/**
 * A check on a function declaration, with a description of what it requires.
 */
public interface DescriptorCheck {
    boolean isApplicable(kotlin.reflect.jvm.internal.impl.load.java.descriptors.a functionDescriptor);

    String getDescription();

    String invalidReason(kotlin.reflect.jvm.internal.impl.load.java.descriptors.a functionDescriptor);
}
