/*
 * Pairs the resolution components, held as a plain Object that callers cast, with the module being
 * resolved.
 */
package unnamed;

/**
 * Context of Java declaration resolution: the components and the module being resolved.
 */
public final class ResolverContext {
    public final Object components;
    public final ModuleDescriptor module;

    public ResolverContext(Object components, ModuleDescriptor module) {
        this.components = components;
        this.module = module;
    }
}
