package unnamed

/** A news line as it came in, and where from (2: pushed by the server). */
class OfflineFirstCacheKt(@JvmField val text: String, @JvmField val source: Int)
