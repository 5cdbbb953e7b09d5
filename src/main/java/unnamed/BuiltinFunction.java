/*
 * Script function whose result depends only on kind: 3 yields the number 0, 1 and 2 yield the
 * function itself, and 0 or any other value yields UNDEFINED. The context and arguments are
 * ignored.
 */
package unnamed;

import java.util.List;

public final class BuiltinFunction extends FunctionValue {
    public final int kind;

    public BuiltinFunction(String name, int kind) {
        super(name);
        this.kind = kind;
    }

    @Override
    public final ScriptValue call(ScriptContext context, List args) {
        switch (kind) {
            case 3:
                return new NumberValue(0.0);
            case 2:
            case 1:
                return this;
            case 0:
            default:
                return ScriptValue.UNDEFINED;
        }
    }
}
