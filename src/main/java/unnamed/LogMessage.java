package unnamed;

/**
 * A message handed to a LogSink.
 */
public interface LogMessage {
}
