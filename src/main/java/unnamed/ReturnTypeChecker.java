/*
 * Abstract descriptor check that accepts a function when its return type equals the type
 * typeGetter takes from the module's built-ins, and leaves the failure text to CheckHelper.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class ReturnTypeChecker implements DescriptorCheck
{

    public ReturnTypeChecker(final String name, final Function1 typeGetter)
    {
        this.typeGetter = typeGetter;
        // For name Int the message is "must return Int"; a null name makes concat throw.
        message = "must return ".concat(name);
    }

    @Override
    public final boolean isApplicable(FunctionDescriptor functionDescriptor)
    {
        // Applicable only when NullChecks.areEqual finds the descriptor's returnType equal to the type from
        // typeGetter.
        Object expectedType = typeGetter.invoke(functionDescriptor.getModule().getBuiltIns());
        return NullChecks.areEqual(functionDescriptor.returnType, expectedType);
    }

    @Override
    public final String getDescription()
    {
        return message;
    }

    @Override
    public final String invalidReason(FunctionDescriptor functiondescriptor)
    {
        // CheckHelper builds the failure text and receives this check with the descriptor.
        return CheckHelper.describeFailure(this, functiondescriptor);
    }

    public final Function1 typeGetter;
    public final String message;
}
