/*
 * Acts on an AppUpdateInfo from the Play in-app update library, with kind choosing between the
 * start checks and the resume checks. Flows it starts report back to the activity under request
 * code 500.
 */
package unnamed

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * What the store says about updates. Kind 0 (at start) starts the update when one is available
 * of the allowed type; kind 1 (on resume) installs a downloaded update and resumes an update that
 * is under way. The flow reports to the activity with request code 500.
 */
class UpdateInfoHandler(val update: InAppUpdate, val kind: Int) {
    fun handle(info: AppUpdateInfo) {
        val manager = update.appUpdateManager
        when (kind) {
            // Both checks must pass; otherwise nothing starts.
            0 -> if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(update.updateType)) {
                manager.startUpdateFlowForResult(info, update.updateType, update.activity, 500)
            }
            else -> if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // A finished download is installed before any other check is made.
                manager.completeUpdate()
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // Restarts the flow so an update already under way is shown again.
                manager.startUpdateFlowForResult(info, update.updateType, update.activity, 500)
            }
        }
    }
}
