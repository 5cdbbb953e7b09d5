/*
 * Looks properties up by exact name and throws IllegalArgumentException naming both the class and
 * the property when one is absent.
 */
package unnamed

/**
 * The schema of one Realm model class: its properties by name.
 */
class RealmClassSchema(private val className: String, private val properties: Map<String, PropertyInfo>) {
    fun getProperty(name: String): PropertyInfo =
        properties[name] ?: throw IllegalArgumentException("Schema for type '$className' doesn't contain a property named '$name'")
}
