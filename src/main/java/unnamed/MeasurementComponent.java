/*
 * Gives subclasses a fixed delegate, set at construction, to which they pass their work.
 */
package unnamed;

/**
 * A measurement component that hands its work to a delegate.
 */
public abstract class MeasurementComponent {
    public final com.google.android.gms.internal.measurement.MeasurementDelegate delegate;

    public MeasurementComponent(com.google.android.gms.internal.measurement.MeasurementDelegate delegate) {
        this.delegate = delegate;
    }
}
