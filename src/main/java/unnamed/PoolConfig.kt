package unnamed

import redis.clients.jedis.JedisPoolConfig

/** The pool settings of the app's Redis clients (Jedis' pool configuration). */
class PoolConfig : JedisPoolConfig()
