/*
 * Stand-in for Realm Kotlin (io.realm.kotlin), which no registry serves: Realm.open, the
 * configuration, write {}, copyToRealm, delete, query and close. Objects are kept per class as JSON
 * (Gson) in one file under the app's files dir, so they survive a restart. Queries and writes
 * hand out plain (unmanaged) objects; those handed out inside a write are saved back when it ends.
 */
package io.realm.kotlin

import android.app.ActivityThread
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.realm.kotlin.query.Predicate
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.File
import java.util.IdentityHashMap
import kotlin.reflect.KClass

enum class UpdatePolicy { ERROR, ALL }

interface Deleteable

interface TypedRealm {
    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}

class RealmConfiguration private constructor(
    internal val schema: Set<KClass<out BaseRealmObject>>,
    internal val name: String,
    internal val schemaVersion: Long,
    internal val deleteRealmIfMigrationNeeded: Boolean
) {
    class Builder(private val schema: Set<KClass<out BaseRealmObject>>) {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var deleteRealmIfMigrationNeeded = false

        fun name(name: String) = apply { this.name = name }
        fun schemaVersion(schemaVersion: Long) = apply { this.schemaVersion = schemaVersion }
        fun deleteRealmIfMigrationNeeded() = apply { deleteRealmIfMigrationNeeded = true }
        fun build() = RealmConfiguration(schema, name, schemaVersion, deleteRealmIfMigrationNeeded)
    }

    internal fun tableOf(clazz: KClass<*>): String {
        require(clazz in schema) { "Schema does not contain a class named '${clazz.simpleName}'" }
        return clazz.java.simpleName
    }
}

class Realm private constructor(private val store: RealmStore, private val configuration: RealmConfiguration) : TypedRealm {
    private var closed = false

    /**
     * Objects from this query are plain copies: changing them is allowed and is never stored,
     * whereas Realm hands out frozen objects that throw when changed outside a write.
     */
    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(usable(), null, configuration.tableOf(clazz), clazz, Predicate.parse(query, args))

    /** Runs [block] as one transaction: all of its changes are saved together, or none if it throws. */
    suspend fun <R> write(block: MutableRealm.() -> R): R = usable().write(configuration, block)

    /** Ends this instance: it can be used no more (the file's data stays for the other instances). */
    fun close() {
        closed = true
    }

    private fun usable() = store.also { check(!closed) { "This Realm instance has already been closed, making it unusable." } }

    companion object {
        fun open(configuration: RealmConfiguration): Realm = Realm(RealmStore.open(configuration), configuration)
    }
}

class MutableRealm internal constructor(private val store: RealmStore, private val configuration: RealmConfiguration) : TypedRealm {
    /** The objects handed out in this write, with the stored rows they are saved back to. */
    internal val live = IdentityHashMap<Any, JsonObject>()

    override fun <T : RealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> =
        RealmQuery(store, this, configuration.tableOf(clazz), clazz, Predicate.parse(query, args))

    /**
     * Returns the same instance, which stays a plain object whose later changes in this write are
     * saved at commit; Realm returns a new managed copy and ignores later changes to the object
     * passed in.
     */
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T {
        val table = store.table(configuration.tableOf(instance::class))
        val row = store.gson.toJsonTree(instance).asJsonObject
        val key = primaryKey(instance.javaClass)
        val index = if (key == null) -1 else table.indexOfFirst { it.get(key) == row.get(key) }
        if (index >= 0) {
            require(updatePolicy == UpdatePolicy.ALL) {
                "Attempting to create an object of type '${instance.javaClass.simpleName}' with an existing primary key value '${row.get(key)?.asString}'."
            }
            table[index] = row
        } else {
            table.add(row)
        }
        live[instance] = row
        return instance
    }

    /**
     * Accepts any object whose primary key (or, lacking one, whose whole JSON) matches a stored
     * row, and does nothing when none does; Realm deletes only managed objects and throws for an
     * unmanaged one.
     */
    fun delete(deleteable: Deleteable) {
        val rows = if (deleteable is RealmResults<*>) deleteable.rows else listOf(rowOf(deleteable))
        for (row in rows) store.tables.values.forEach { table -> table.removeIf { it === row } }
    }

    private fun rowOf(obj: Any): JsonObject? {
        live[obj]?.let { return it }
        val row = store.gson.toJsonTree(obj).asJsonObject
        val key = primaryKey(obj.javaClass)
        return store.table(configuration.tableOf(obj::class)).firstOrNull { if (key == null) it == row else it.get(key) == row.get(key) }
    }

    private fun primaryKey(clazz: Class<*>): String? =
        generateSequence(clazz) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.name

    /** Saves the objects handed out in this write back into their rows, if those are still stored. */
    internal fun commit() {
        for ((obj, row) in live) {
            if (store.tables.values.none { table -> table.any { it === row } }) continue
            row.keySet().toList().forEach { row.remove(it) }
            store.gson.toJsonTree(obj).asJsonObject.entrySet().forEach { row.add(it.key, it.value) }
        }
    }
}

/** The data of one Realm file, shared by every Realm opened on it. */
internal class RealmStore private constructor(private val file: File) {
    val gson = Gson()
    private var data = Data()
    private var stamp = -1L to -1L
    val tables: MutableMap<String, MutableList<JsonObject>> get() = data.classes

    private class Data(var schemaVersion: Long = 0, val classes: HashMap<String, MutableList<JsonObject>> = HashMap())

    fun table(name: String): MutableList<JsonObject> = tables.getOrPut(name) { ArrayList() }

    @Synchronized
    fun <T : Any> find(table: String, predicate: Predicate, clazz: KClass<T>, transaction: MutableRealm?): RealmResults<T> {
        if (transaction == null) refresh()
        val rows = tables[table].orEmpty().filter { predicate.test(it) }
        val objects = rows.map { gson.fromJson(it, clazz.java) }
        transaction?.let { objects.forEachIndexed { i, obj -> it.live[obj] = rows[i] } }
        return RealmResults(objects, rows)
    }

    @Synchronized
    fun <R> write(configuration: RealmConfiguration, block: MutableRealm.() -> R): R {
        refresh()
        val before = gson.toJson(data)
        try {
            val realm = MutableRealm(this, configuration)
            val result = realm.block()
            realm.commit()
            save()
            return result
        } catch (e: Throwable) {
            data = gson.fromJson(before, Data::class.java)
            throw e
        }
    }

    /** Reads the file again when something other than this store has changed it. */
    private fun refresh() {
        if (stamp == file.lastModified() to file.length()) return
        data = if (file.exists()) gson.fromJson(file.readText(), Data::class.java) else Data()
        stamp = file.lastModified() to file.length()
    }

    private fun save() {
        val temp = File(file.path + ".tmp")
        temp.writeText(gson.toJson(data))
        check(temp.renameTo(file)) { "Could not write ${file.path}" }
        stamp = file.lastModified() to file.length()
    }

    @Synchronized
    private fun migrate(configuration: RealmConfiguration) {
        refresh()
        if (file.exists() && data.schemaVersion == configuration.schemaVersion) return
        check(data.schemaVersion <= configuration.schemaVersion) {
            "Provided schema version ${configuration.schemaVersion} is less than last set version ${data.schemaVersion}."
        }
        if (configuration.deleteRealmIfMigrationNeeded) data.classes.clear()
        data.schemaVersion = configuration.schemaVersion
        save()
    }

    companion object {
        private val stores = HashMap<String, RealmStore>()

        /** The file is the configuration's name in the files dir of the running app. */
        fun open(configuration: RealmConfiguration): RealmStore {
            val app = ActivityThread.currentApplication() ?: throw IllegalStateException("Realm needs the running Android application")
            val file = File(app.filesDir, configuration.name)
            val store = synchronized(stores) { stores.getOrPut(file.absolutePath) { RealmStore(file) } }
            store.migrate(configuration)
            return store
        }
    }
}
