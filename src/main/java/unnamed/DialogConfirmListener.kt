/*
 * Deletes a saved login once the user confirms, running the deletion in a coroutine tied to the
 * activity's lifecycle.
 */
package unnamed

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.lanredor.arktrader.data.model.realm.UnPwRealm
import com.lanredor.arktrader.data.repository.TradeRepository
import com.lanredor.arktrader.view.MainActivity
import kotlinx.coroutines.launch

/** Kind 5: the user confirmed removing the saved login [realm]; the drawer lists the rest. */
class DialogConfirmListener(val kind: Int, val activity: MainActivity, val realm: UnPwRealm?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // When there is no realm or it has no id, the click does nothing.
        val id = realm?.id ?: return
        // The coroutine is cancelled if the activity is destroyed before the deletion finishes.
        activity.lifecycleScope.launch { TradeRepository.deleteUser(id) }
    }
}
