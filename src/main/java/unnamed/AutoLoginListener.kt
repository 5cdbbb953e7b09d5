package unnamed

import android.widget.CompoundButton

/** Hands the remember-me box's new state to [onChecked]. */
class AutoLoginListener(private val onChecked: (Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    /**
     * Fires on user taps and on programmatic setChecked calls that change the state, and forwards
     * only the new value.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onChecked(isChecked)
    }
}
