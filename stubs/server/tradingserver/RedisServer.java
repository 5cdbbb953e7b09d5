// Starts Debian's redis-server on localhost for the tests and the start command (part of the
// trading-server stand-in; not built into the app).
package tradingserver;

import java.io.IOException;

import redis.clients.jedis.Jedis;

public final class RedisServer {
    private final Process process;

    private RedisServer(Process process) {
        this.process = process;
    }

    /** Runs `redis-server --port port --save ''` and waits until it answers PING. */
    public static RedisServer start(int port) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("redis-server", "--port", String.valueOf(port), "--bind", "127.0.0.1", "--save", "")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        for (int i = 0; i < 100; i++) {
            try (Jedis jedis = new Jedis("127.0.0.1", port)) {
                if ("PONG".equals(jedis.ping())) return new RedisServer(process);
            } catch (RuntimeException notYet) {
                Thread.sleep(50);
            }
        }
        process.destroy();
        throw new IOException("redis-server did not start on port " + port);
    }

    public void stop() {
        process.destroy();
    }
}
