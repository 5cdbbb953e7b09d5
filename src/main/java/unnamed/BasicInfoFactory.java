/*
 * Decides for each class whether a message adapter can be given, and creates a new adapter on
 * every request; nothing is cached.
 */
package unnamed;

/**
 * Kind 0 (shared) hands out adapters for generated lite messages; kind 1 supports no class.
 */
public final class BasicInfoFactory implements ClassRegistry {
    public static final BasicInfoFactory shared = new BasicInfoFactory(0);

    public final int kind;

    public BasicInfoFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ClassAdapter getAdapter(Class<?> clazz) {
        // Kind 1 fails here, before any class is checked.
        if (kind == 1) {
            throw new IllegalStateException("This should never be called.");
        }
        // Kinds other than 0 and 1 also end here, because hasAdapter is false for them. For
        // example, kind 2 throws IllegalArgumentException for any class.
        if (!hasAdapter(clazz)) {
            throw new IllegalArgumentException("Unsupported message type: " + clazz.getName());
        }
        return new MessageAdapter(clazz);
    }

    @Override
    public boolean hasAdapter(Class<?> clazz) {
        // True only for kind 0 together with AbstractMemoizedMessage or one of its subclasses.
        return kind == 0 && AbstractMemoizedMessage.class.isAssignableFrom(clazz);
    }

    /**
     * The adapter of one generated message class.
     */
    public static final class MessageAdapter implements ClassAdapter {
        public final Class<?> messageClass;

        public MessageAdapter(Class<?> messageClass) {
            this.messageClass = messageClass;
        }
    }
}
