/*
 * Holds a mutable name, time and value; clone shares the same value object.
 */
package unnamed

/** A named state with its time and value; MultiHolder kind 10 keeps one, a copy, and a history. */
class TradeState(var name: String, var time: Long, var value: Any?) : Cloneable {
    public override fun clone(): Any = TradeState(name, time, value)
}
