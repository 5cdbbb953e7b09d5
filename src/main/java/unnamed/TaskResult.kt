package unnamed

/** A task's result, as the in-app update code names it. */
typealias TaskResult = TaskSource
