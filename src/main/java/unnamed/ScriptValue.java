/*
 * A runtime value type with one shared UNDEFINED instance; that instance defines no equals, so it
 * matches only itself.
 */
package unnamed;

/**
 * A value of the measurement script runtime.
 */
public interface ScriptValue {
    ScriptValue UNDEFINED = new ScriptValue() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
