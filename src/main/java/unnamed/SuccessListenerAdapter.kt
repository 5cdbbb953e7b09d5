/*
 * Forwards successful app update info unchanged to the handler, so one handler serves every
 * listener instance.
 */
package unnamed

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands the store's update info to [handler] (kind 14 at start, 15 on resume). */
class SuccessListenerAdapter(val handler: UpdateInfoHandler, val kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) = handler.handle(info)
}
