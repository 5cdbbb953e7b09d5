/*
 * A no-argument function that lists the values of the map held inside the GenericHolder stored as
 * first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * Kind 3 gives the entries of an enum class (first, a GenericHolder of kind 16), in declaration
 * order.
 */
public final class PairLambda implements Function0<List> {
    public final int kind;
    public final Object first;
    public final Object second;

    public PairLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public List invoke() {
        // The result is a new list in the map's iteration order, so later changes to the map do
        // not show in it.
        return new ArrayList(((Map) ((GenericHolder) first).first).values());
    }
}
