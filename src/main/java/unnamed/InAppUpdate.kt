/*
 * Listens to Play install states and completes the update once it has downloaded.
 */
package unnamed

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * The store update of the app: [updateType] is the Play update type (1 immediate, 0 flexible);
 * a flexible update that has finished downloading is installed at once.
 */
class InAppUpdate : InstallStateUpdatedListener {
    lateinit var activity: Activity
    /**
     * Must be set before the first state arrives; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appUpdateManager: AppUpdateManager
    var updateType = 0

    override fun onStateUpdate(state: InstallState) {
        // Other statuses, such as downloading or failed, are ignored.
        if (state.installStatus() == InstallStatus.DOWNLOADED) appUpdateManager.completeUpdate()
    }
}
