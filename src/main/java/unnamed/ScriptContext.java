package unnamed;

/**
 * The scope a script function is called in.
 */
public interface ScriptContext {
}
