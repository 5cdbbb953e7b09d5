package unnamed;

/**
 * Key of an element of a coroutine context.
 */
public interface ContextKey {
}
