/*
 * Four untyped values kept together in final fields; nothing in this class gives them a meaning.
 */
package unnamed;

/**
 * Four values bound together.
 */
public final class ComposerBinding {
    public final Object value;
    public final Object target;
    public final Object id;
    public final Object count;

    public ComposerBinding(Object value, Object target, Object id, Object count) {
        this.value = value;
        this.target = target;
        this.id = id;
        this.count = count;
    }
}
