package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The scope of work that outlives a screen: it lives as long as the app. */
object ApplicationScope : CoroutineScope {
    /**
     * SupervisorJob stops one failed child from cancelling its siblings. Work runs on the IO
     * dispatcher unless a child names another one.
     */
    override val coroutineContext = SupervisorJob() + Dispatchers.IO
}
