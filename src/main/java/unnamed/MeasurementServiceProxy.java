/*
 * Declares the calls the client makes on the measurement service; each may throw RemoteException
 * when the remote side fails.
 */
package unnamed;

import android.os.RemoteException;

/**
 * The measurement service as the client reaches it.
 */
public interface MeasurementServiceProxy {
    void beginAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

    void endAdUnitExposure(String adUnitId, long elapsedRealtime) throws RemoteException;

    void setUserProperty(String origin, String name, WrappedValue value, boolean create, long timestamp) throws RemoteException;
}
