/*
 * Builds the pool with a 10000 millisecond connection and socket timeout.
 */
package unnamed

import redis.clients.jedis.JedisPool

/** A pool of Jedis connections to one Redis server; an empty password sends no AUTH. */
class RedisClient(config: PoolConfig, host: String, port: Int, password: String) :
    JedisPool(config, host, port, 10000, password.ifEmpty { null }) {
    companion object
}
