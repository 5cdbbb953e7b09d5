/*
 * The market link targets this package; if no app handles it, the web store page opens instead.
 * The mail goes to the current server's company e-mail with name as its subject, and a missing
 * mail app is caught, so nothing opens.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lanredor.arktrader.utils.fivestarsdialog.ReviewListener

/**
 * Kind 9, the main screen's rating: four or five stars open the app's store page, fewer open a mail
 * to the broker ([name]) to say what is wrong.
 */
class RatingListener(val kind: Int, val name: String, val activity: Activity) : ReviewListener {
    override fun onReview(stars: Int) {
        val intent = if (stars >= 4) {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
        } else {
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${ServerStore.currentServer.companyEmail}"))
                .putExtra(Intent.EXTRA_SUBJECT, name)
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            if (stars >= 4) activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
    }
}
