package unnamed;

/**
 * A measurement component that hands its work to a delegate.
 */
public abstract class MeasurementComponent {
    public final com.google.android.gms.internal.measurement.h0 delegate;

    public MeasurementComponent(com.google.android.gms.internal.measurement.h0 delegate) {
        this.delegate = delegate;
    }
}
