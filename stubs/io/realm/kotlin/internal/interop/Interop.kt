/*
 * Stand-in for Realm Kotlin's native interop (io.realm.kotlin.internal.interop): pointers,
 * realm_value_t, realmcJNI and RealmInterop, with the calls that
 * the Realm pieces merged into the app make. The native core is emulated by a table of handles to
 * objects (column key -> value), lists and dictionaries held in memory.
 */
package io.realm.kotlin.internal.interop

import java.util.concurrent.atomic.AtomicLong

/**
 * Emulates Realm's native core in memory: NativeHeap maps counter-made handles to Kotlin maps and
 * lists that hold objects (column key to value), lists and dictionaries, and realmcJNI and
 * RealmInterop read and change those cells by handle, each change bumping that handle's version.
 * No native library is loaded, whereas Realm Kotlin's interop sends these calls to its C core.
 */
interface NativePointer<T>

interface RealmListT

interface RealmMapT

interface RealmObjectInterop

class LongPointerWrapper<T>(@get:JvmName("getPtr\$cinterop_release") val ptr: Long) : NativePointer<T>

/** A value's type; nativeValue is its number in the native core. */
enum class ValueType(val nativeValue: Int) {
    RLM_TYPE_NULL(0), RLM_TYPE_INT(1), RLM_TYPE_BOOL(2), RLM_TYPE_STRING(3), RLM_TYPE_FLOAT(6),
    RLM_TYPE_DOUBLE(7), RLM_TYPE_LINK(10), RLM_TYPE_LIST(12), RLM_TYPE_DICTIONARY(13);
}

/** A native value: its type and payload; `swigCPtr` is its address. */
class realm_value_t {
    @JvmField val swigCPtr: Long = addresses.incrementAndGet()
    var type: Int = ValueType.RLM_TYPE_NULL.nativeValue
    var value: Any? = null

    internal fun copy() = realm_value_t().also { it.type = type; it.value = value }

    internal fun set(other: realm_value_t?) {
        type = other?.type ?: ValueType.RLM_TYPE_NULL.nativeValue
        value = other?.value
    }

    private companion object {
        val addresses = AtomicLong()
    }
}

/** The emulated native memory: handles to objects, lists and dictionaries, each with a version. */
internal object NativeHeap {
    private val cells = HashMap<Long, Any>()
    private val versions = HashMap<Long, Long>()
    private var next = 1L

    @Synchronized
    fun alloc(cell: Any): Long = next++.also { cells[it] = cell; versions[it] = 0 }

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> cell(ptr: Long, change: Boolean = false): T {
        val cell = cells[ptr] ?: throw IllegalStateException("Access to invalidated native pointer $ptr")
        if (change) versions[ptr] = versions.getValue(ptr) + 1
        return cell as T
    }

    @Synchronized
    fun contains(ptr: Long) = ptr in cells

    @Synchronized
    fun version(ptr: Long) = versions[ptr] ?: throw IllegalStateException("Access to invalidated native pointer $ptr")

    @Synchronized
    fun free(ptr: Long) {
        cells.remove(ptr)
        versions.remove(ptr)
    }
}

private typealias ObjectCell = MutableMap<Long, realm_value_t>
private typealias ListCell = MutableList<realm_value_t>
private typealias DictionaryCell = MutableMap<Any?, realm_value_t>

/**
 * Every call ignores its cptr argument and works on the realm_value_t object itself, while the
 * SWIG-made realmcJNI passes cptr to native code; realm_set_value also ignores isDefault.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
object realmcJNI {
    @JvmStatic
    fun realm_get_value(obj: Long, key: Long, cptr: Long, out: realm_value_t): Boolean {
        out.set(NativeHeap.cell<ObjectCell>(obj)[key])
        return true
    }

    @JvmStatic
    fun realm_set_value(obj: Long, key: Long, cptr: Long, value: realm_value_t, isDefault: Boolean): Boolean {
        NativeHeap.cell<ObjectCell>(obj, true)[key] = value.copy()
        return true
    }

    @JvmStatic
    fun realm_object_is_valid(obj: Long) = NativeHeap.contains(obj)

    @JvmStatic
    fun realm_value_t_type_get(cptr: Long, value: realm_value_t) = value.type

    @JvmStatic
    fun realm_value_t_string_get(cptr: Long, value: realm_value_t) = value.value as String

    @JvmStatic
    fun realm_value_t__boolean_get(cptr: Long, value: realm_value_t) = value.value as Boolean

    @JvmStatic
    fun realm_list_get(list: Long, index: Long, cptr: Long, out: realm_value_t): Boolean {
        out.set(NativeHeap.cell<ListCell>(list)[index.toInt()])
        return true
    }

    @JvmStatic
    fun realm_list_insert(list: Long, index: Long, cptr: Long, value: realm_value_t): Boolean {
        NativeHeap.cell<ListCell>(list, true).add(index.toInt(), value.copy())
        return true
    }

    @JvmStatic
    fun realm_list_set(list: Long, index: Long, cptr: Long, value: realm_value_t): Boolean {
        NativeHeap.cell<ListCell>(list, true)[index.toInt()] = value.copy()
        return true
    }

    @JvmStatic
    fun realm_list_find(list: Long, cptr: Long, value: realm_value_t, outIndex: LongArray, outFound: BooleanArray): Boolean {
        val index = NativeHeap.cell<ListCell>(list).indexOfFirst { it.type == value.type && it.value == value.value }
        outIndex[0] = index.toLong()
        outFound[0] = index >= 0
        return true
    }

    @JvmStatic
    fun realm_list_erase(list: Long, index: Long): Boolean {
        NativeHeap.cell<ListCell>(list, true).removeAt(index.toInt())
        return true
    }

    @JvmStatic
    fun realm_list_clear(list: Long): Boolean {
        NativeHeap.cell<ListCell>(list, true).clear()
        return true
    }

    @JvmStatic
    fun realm_dictionary_find(dictionary: Long, cptr: Long, key: realm_value_t, out: realm_value_t, outFound: BooleanArray): Boolean {
        val found = NativeHeap.cell<DictionaryCell>(dictionary)[key.value]
        out.set(found)
        outFound[0] = found != null
        return true
    }

    @JvmStatic
    fun realm_dictionary_insert_list(dictionary: Long, cptr: Long, key: realm_value_t): Long =
        insertCollection(dictionary, key, ArrayList<realm_value_t>(), ValueType.RLM_TYPE_LIST)

    @JvmStatic
    fun realm_dictionary_insert_dictionary(dictionary: Long, cptr: Long, key: realm_value_t): Long =
        insertCollection(dictionary, key, LinkedHashMap<Any?, realm_value_t>(), ValueType.RLM_TYPE_DICTIONARY)

    @JvmStatic
    fun realm_dictionary_clear(dictionary: Long): Boolean {
        NativeHeap.cell<DictionaryCell>(dictionary, true).clear()
        return true
    }

    @JvmStatic
    fun realm_close(realm: Long): Boolean {
        NativeHeap.free(realm)
        return true
    }

    private fun insertCollection(dictionary: Long, key: realm_value_t, collection: Any, type: ValueType): Long {
        val ptr = NativeHeap.alloc(collection)
        NativeHeap.cell<DictionaryCell>(dictionary, true)[key.value] = realm_value_t().also { it.type = type.nativeValue; it.value = ptr }
        return ptr
    }
}

/** The calls above taken on pointers. */
@Suppress("UNUSED_PARAMETER")
object RealmInterop {
    /** The pointer's address. */
    @JvmStatic
    fun cptr(pointer: NativePointer<*>): Long = (pointer as LongPointerWrapper<*>).ptr

    /** How many changes the realm has seen. */
    @JvmStatic
    fun realm_get_version_id(realm: NativePointer<*>): Long = NativeHeap.version(cptr(realm))

    @JvmStatic
    fun realm_list_clear(list: NativePointer<*>) = realmcJNI.realm_list_clear(cptr(list))

    /** Puts a new empty list in the object's column and returns it. */
    @JvmStatic
    fun realm_set_list(obj: NativePointer<*>, key: Long): LongPointerWrapper<RealmListT> {
        val list = NativeHeap.alloc(ArrayList<realm_value_t>())
        realmcJNI.realm_set_value(cptr(obj), key, 0, realm_value_t().also { it.type = ValueType.RLM_TYPE_LIST.nativeValue; it.value = list }, false)
        return LongPointerWrapper(list)
    }

    /** Returns the value the key held before, and whether the key is new. */
    @JvmStatic
    fun realm_dictionary_insert(allocator: Any, dictionary: NativePointer<*>, key: realm_value_t, value: realm_value_t): Pair<realm_value_t, Boolean> {
        val previous = NativeHeap.cell<DictionaryCell>(cptr(dictionary), true).put(key.value, value.copy())
        return Pair(realm_value_t().also { it.set(previous) }, previous == null)
    }
}
