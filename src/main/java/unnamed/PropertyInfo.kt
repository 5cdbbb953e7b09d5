package unnamed

/**
 * A property of a Realm model class: the key of its column.
 */
class PropertyInfo(val key: Long)
