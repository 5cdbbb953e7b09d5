/*
 * Map entry that holds only a key and its operator; it keeps no copy of the value, and both
 * reading and replacing the value go through the operator on every call.
 */
package unnamed

class ManagedRealmMapEntry(
    private val operator: ManagedMapOperator,
    override val key: Any?
) : MutableMap.MutableEntry<Any?, Any?> {

    override val value: Any?
        get() = operator.get(key)

    override fun equals(other: Any?): Boolean {
        if (other !is java.util.Map.Entry<*, *>) {
            return false
        }
        val ownValue = value
        val otherValue = other.value
        // Byte arrays are compared by content, since plain equality on arrays compares identity.
        return if (ownValue is ByteArray && otherValue is ByteArray) {
            key == other.key && ownValue.contentEquals(otherValue)
        } else {
            key == other.key && ownValue == otherValue
        }
    }

    override fun hashCode(): Int {
        return (value?.hashCode() ?: 0) xor (key?.hashCode() ?: 0)
    }

    /**
     * Returns the value read before the write.
     */
    override fun setValue(newValue: Any?): Any? {
        val previous = operator.get(key)
        ManagedRealmMapUtils.putValue(operator, key, newValue)
        return previous
    }

    override fun toString(): String {
        return "ManagedRealmMapEntry{$key,$value}"
    }
}
