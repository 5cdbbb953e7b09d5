/*
 * A small view-model layer. Owners expose a ModelStore that maps keys to models, factories build a
 * model from its class and optional extras, and clear runs the model's onCleared when it is
 * dropped. Extras are plain maps. MutableModelExtras copies another's entries once, when it is
 * built, and the copy is shallow, so the values themselves are shared.
 */
package unnamed

/**
 * A view model kept in a ModelStore; clear is called when it is dropped.
 */
abstract class StoredModel {
    open fun onCleared() {}

    fun clear() = onCleared()
}

/**
 * The view models of one owner, by key.
 */
class ModelStore {
    val map = HashMap<String, StoredModel>()
}

/**
 * Has a ModelStore.
 */
interface ModelStoreOwner {
    val viewModelStore: ModelStore
}

/**
 * Values handed to a ModelFactory along with the class to create.
 */
abstract class ModelExtras {
    val map = HashMap<Any, Any?>()
}

object EmptyExtras : ModelExtras()

/**
 * Extras that can be added to, starting from a copy of others.
 */
class MutableModelExtras(initial: ModelExtras) : ModelExtras() {
    init {
        map.putAll(initial.map)
    }
}

object ExtrasKeys {
    /** The key a view model is stored under. */
    val viewModelKey = Any()
}

/**
 * Creates view models.
 */
interface ModelFactory {
    fun <T : StoredModel> create(modelClass: Class<T>): T

    /**
     * By default the extras are ignored and the one-argument create is called, so a factory only
     * needs to implement that one.
     */
    fun <T : StoredModel> create(modelClass: Class<T>, extras: ModelExtras): T = create(modelClass)
}

/**
 * An owner with its own factory and extras, used instead of the defaults.
 */
interface DefaultFactoryOwner {
    val defaultViewModelProviderFactory: ModelFactory
    val defaultViewModelCreationExtras: ModelExtras
}

/**
 * Kind 3 creates view models through their no-argument constructor.
 */
class ViewModelFactoryHolder(val kind: Int) : ModelFactory {
    /**
     * Uses reflection, so it fails at run time if the class has no accessible no-argument
     * constructor; kind is not read.
     */
    override fun <T : StoredModel> create(modelClass: Class<T>): T = modelClass.getDeclaredConstructor().newInstance()

    companion object {
        @JvmField
        var defaultFactory: ViewModelFactoryHolder? = null
    }
}

/**
 * A factory whose view models keep saved state: the lifecycle and the saved-state registry they
 * are attached to (both null when it has none).
 */
abstract class StateModelFactory : ModelFactory {
    var lifecycle: androidx.lifecycle.Lifecycle? = null
    var registry: androidx.savedstate.SavedStateRegistry? = null
}
