/*
 * A check that tells whether it applies to a function and why a function fails it.
 */
package unnamed;

/**
 * A check on a function declaration, with a description of what it requires.
 */
public interface DescriptorCheck {
    boolean isApplicable(FunctionDescriptor functionDescriptor);

    String getDescription();

    String invalidReason(FunctionDescriptor functionDescriptor);
}
