/*
 * Turns a check's verdict into failure text: null when the check applies to the function,
 * otherwise its description.
 */
package unnamed;

/**
 * Shared part of the checks.
 */
public abstract class CheckHelper {
    /**
     * Null when the check passes, otherwise its description.
     */
    public static String describeFailure(DescriptorCheck check, FunctionDescriptor functionDescriptor) {
        return check.isApplicable(functionDescriptor) ? null : check.getDescription();
    }
}
