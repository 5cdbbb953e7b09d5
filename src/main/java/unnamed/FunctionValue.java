/*
 * Subclasses implement call, which takes the runtime context and a raw argument list and returns a
 * ScriptValue; name is fixed at construction.
 */
package unnamed;

import java.util.List;

/**
 * A named function of the measurement script runtime.
 */
public abstract class FunctionValue implements ScriptValue {
    public final String name;

    public FunctionValue(String name) {
        this.name = name;
    }

    public abstract ScriptValue call(ScriptContext context, List args);
}
