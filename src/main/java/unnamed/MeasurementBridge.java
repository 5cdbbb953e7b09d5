/*
 * Subclass that only passes its measurement delegate to the base component.
 */
package unnamed;

public final class MeasurementBridge extends MeasurementComponent {
   public MeasurementBridge(com.google.android.gms.internal.measurement.MeasurementDelegate delegate) {
      super(delegate);
   }
}
