/*
 * Callers must check service for null before each call.
 */
package unnamed;

/**
 * The measurement client; service is null until it is connected.
 */
public class MeasurementManager {
    public MeasurementServiceProxy service;
}
