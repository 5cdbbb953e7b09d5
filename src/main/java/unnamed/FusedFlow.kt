/*
 * Wraps an upstream flow as a channel-flow operator, so buffer and context operators applied to it
 * fuse into one stage that carries its capacity, overflow policy and context.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

internal class FusedFlow<T>(
    flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowOperator<T, T>(flow, context, capacity, onBufferOverflow) {
    /**
     * Fusion builds a new instance over the same upstream with the merged settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
        FusedFlow(flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<T>) = flow.collect(collector)
}
