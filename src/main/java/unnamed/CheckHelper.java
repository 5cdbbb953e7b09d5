package unnamed;

/**
 * Shared part of the checks.
 */
public abstract class CheckHelper {
    /**
     * Null when the check passes, otherwise its description.
     */
    public static String describeFailure(DescriptorCheck check, kotlin.reflect.jvm.internal.impl.load.java.descriptors.a functionDescriptor) {
        return check.isApplicable(functionDescriptor) ? null : check.getDescription();
    }
}
