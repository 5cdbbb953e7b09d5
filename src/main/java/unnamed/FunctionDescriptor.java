/*
 * Subclasses supply the module; returnType is a public field that is set after construction.
 */
package unnamed;

/**
 * A function declaration, as kotlin-reflect's FunctionDescriptor: its module and its return type.
 */
public abstract class FunctionDescriptor {
    public KotlinType returnType;

    public abstract ModuleDescriptor getModule();
}
