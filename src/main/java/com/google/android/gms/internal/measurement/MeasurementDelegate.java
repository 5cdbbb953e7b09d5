package com.google.android.gms.internal.measurement;

/**
 * A measurement component that another one delegates to.
 */
public interface MeasurementDelegate {
}
