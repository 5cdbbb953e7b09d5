/*
 * Base for lite messages that keeps an int hash code field, starting at 0, for subclasses to use.
 */
package unnamed;

public abstract class AbstractMemoizedMessage implements LiteMessage {
    protected int memoizedHashCode = 0;
}
