/*
 * Declares lookup and removal by key, combining with another context, and folding over elements
 * with an accumulator.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineContextLike {
    CoroutineContextLike minusKey(ContextKey key);

    Object fold(Object initial, Function2 operation);

    ContextElement get(ContextKey key);

    CoroutineContextLike plus(CoroutineContextLike context);
}
