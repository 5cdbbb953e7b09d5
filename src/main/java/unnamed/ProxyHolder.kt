package unnamed

/** A delegate that holds its [target] and acts for it as [kind] says. */
class ProxyHolder(@JvmField val target: Any?, @JvmField val kind: Int)
