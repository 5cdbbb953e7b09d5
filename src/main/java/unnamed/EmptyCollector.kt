/*
 * Flow collector that discards every emitted value; collecting only runs the flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

object EmptyCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
