/*
 * Serves two roles, chosen by the interface through which the caller uses it. As a result
 * callback, it calls the activity's restart when the result is OK. As an insets listener, it sets
 * the view's top padding to the system bars' top inset and keeps the other paddings.
 */
package unnamed

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.lanredor.arktrader.view.MainActivity

/**
 * Kind 0: a screen opened for a result came back; an OK refreshes the main screen. Kind 1: the
 * drawer keeps clear of the status bar.
 */
class MainActivityCallbacks(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult>, OnApplyWindowInsetsListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.restart()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        v.setPadding(v.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, v.paddingRight, v.paddingBottom)
        // Returns the insets unconsumed, so other views still receive them.
        return insets
    }
}
