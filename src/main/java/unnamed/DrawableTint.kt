/*
 * Wraps DrawableCompat.setTint so callers may pass a null drawable, which is skipped; JvmStatic
 * lets Java call DrawableTint.setTint without going through INSTANCE.
 */
package unnamed

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

/** Tints a drawable, as DrawableCompat does, when there is one. */
object DrawableTint {
    @JvmStatic
    fun setTint(drawable: Drawable?, color: Int) {
        if (drawable != null) DrawableCompat.setTint(drawable, color)
    }
}
