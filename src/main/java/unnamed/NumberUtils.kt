/*
 * Widens any Number to a double, callable statically from Java.
 */
package unnamed

/** Number helpers of the screens. */
object NumberUtils {
    @JvmStatic
    fun toDouble(value: Number): Double = value.toDouble()
}
