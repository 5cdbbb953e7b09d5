package unnamed

/** Holds the in-app update whose download finished, for its "restart to install" action. */
class UpdateTaskHolder(@JvmField val task: UpdateTask)
