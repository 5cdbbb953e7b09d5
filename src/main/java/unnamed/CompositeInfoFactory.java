/*
 * Merges several class registries into one, where order decides priority. Both methods scan the
 * array from the start, so an earlier registry that has an adapter hides every later one. With an
 * empty array, hasAdapter is always false and getAdapter always throws.
 */
package unnamed;

/**
 * Asks its registries in order; the first that has an adapter for the class gives it.
 */
public final class CompositeInfoFactory implements ClassRegistry {
    public final ClassRegistry[] factories;

    public CompositeInfoFactory(ClassRegistry[] factories) {
        this.factories = factories;
    }

    @Override
    public ClassAdapter getAdapter(Class<?> clazz) {
        // The registry is asked hasAdapter first, and getAdapter only on one that answered yes.
        for (ClassRegistry factory : factories) {
            if (factory.hasAdapter(clazz)) {
                return factory.getAdapter(clazz);
            }
        }
        // Reached only when no registry has an adapter; the message names the class that was asked
        // for.
        throw new UnsupportedOperationException("No factory is available for message type: " + clazz.getName());
    }

    @Override
    public boolean hasAdapter(Class<?> clazz) {
        // This must scan the same way getAdapter does, so that a true answer here means getAdapter
        // will not throw.
        for (ClassRegistry factory : factories) {
            if (factory.hasAdapter(clazz)) {
                return true;
            }
        }
        return false;
    }
}
