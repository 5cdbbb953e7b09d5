/*
 * Static lookups over descriptors.
 */
package unnamed;

/**
 * Descriptor lookups.
 */
public abstract class DescriptorHelpers {
    /**
     * The annotation class's parameter of that name, or null.
     */
    public static ParameterDescriptor findValueParameter(Name name, ClassDescriptor annotationClass) {
        // Scans the parameters in declaration order and returns the first whose name is equal to
        // the one given.
        for (ParameterDescriptor parameter : annotationClass.getValueParameters()) {
            if (parameter.getName().equals(name)) {
                return parameter;
            }
        }
        return null;
    }
}
