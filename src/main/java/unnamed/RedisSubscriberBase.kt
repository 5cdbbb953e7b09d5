/*
 * Forwards the four subscription callbacks to one-argument no-op hooks and drops the subscription
 * count, so subclasses override only the hooks they need.
 */
package unnamed

import redis.clients.jedis.JedisPubSub

/**
 * A Jedis pub/sub listener whose subscribe callbacks take the channel or pattern alone.
 */
abstract class RedisSubscriberBase : JedisPubSub() {
    open fun onSubscribe(channel: String) {}

    open fun onUnsubscribe(channel: String) {}

    open fun onPSubscribe(pattern: String) {}

    open fun onPUnsubscribe(pattern: String) {}

    /**
     * The dropped count is how many subscriptions stay active after the change, e.g. 0 after the
     * last unsubscribe.
     */
    override fun onSubscribe(channel: String, subscribedChannels: Int) = onSubscribe(channel)

    override fun onUnsubscribe(channel: String, subscribedChannels: Int) = onUnsubscribe(channel)

    override fun onPSubscribe(pattern: String, subscribedChannels: Int) = onPSubscribe(pattern)

    override fun onPUnsubscribe(pattern: String, subscribedChannels: Int) = onPUnsubscribe(pattern)
}
