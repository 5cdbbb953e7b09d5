/*
 * Sends one measurement call to the host's service when the task runs, chosen by mode. Mode 0
 * begins and mode 1 ends an exposure for the stored ad unit id. Any other mode sets a user
 * property under the literals shown, with the id wrapped as its value.
 */
package unnamed;

import android.os.RemoteException;

public final class AdUnitExposureTask extends MeasurementTask {
   public final int mode;
   public final MeasurementManager host;
   public final String adUnitId;

   public AdUnitExposureTask(MeasurementManager host, String adUnitId, int mode) {
      super(host, true);
      this.mode = mode;
      this.host = host;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void execute() throws RemoteException {
      switch (this.mode) {
      case 0: {
         // The service is read from the host when the task runs, not when it is built, and is
         // checked before each call; elapsedRealtime and timestamp are inherited from the base
         // task.
         MeasurementServiceProxy service = this.host.service;
         NullChecks.requireNotNull(service);
         service.beginAdUnitExposure(this.adUnitId, elapsedRealtime);
         return;
      }
      case 1: {
         MeasurementServiceProxy service = this.host.service;
         NullChecks.requireNotNull(service);
         service.endAdUnitExposure(this.adUnitId, elapsedRealtime);
         return;
      }
      default: {
         MeasurementServiceProxy service = this.host.service;
         NullChecks.requireNotNull(service);
         service.setUserProperty("fcm", "_ln", new WrappedValue(this.adUnitId), true, timestamp);
         return;
      }
      }
   }
}
