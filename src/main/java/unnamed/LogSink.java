/*
 * Receives log messages one at a time through log.
 */
package unnamed;

/**
 * Takes log messages.
 */
public interface LogSink {
    void log(LogMessage logMessage);
}
