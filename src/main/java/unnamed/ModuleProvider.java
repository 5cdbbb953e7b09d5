/*
 * Holds one module as a plain Object, set once at construction.
 */
package unnamed;

/**
 * Gives the module it was built from.
 */
public final class ModuleProvider {
    public final Object module;

    public ModuleProvider(Object module) {
        this.module = module;
    }
}
