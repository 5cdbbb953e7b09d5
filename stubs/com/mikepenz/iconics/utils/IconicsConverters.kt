// Stand-in for mikepenz Iconics (not served by Maven Central): the background colour and size
// setters of IconicsDrawable.
package com.mikepenz.iconics.utils

import androidx.core.content.ContextCompat
import com.mikepenz.iconics.IconicsDrawable

var IconicsDrawable.backgroundColorRes: Int
    get() = backgroundRes
    set(value) {
        backgroundRes = value
        paint.color = ContextCompat.getColor(context, value)
        invalidateSelf()
    }

var IconicsDrawable.sizeDp: Int
    get() = (sizePx / context.resources.displayMetrics.density).toInt()
    set(value) {
        sizePx = (value * context.resources.displayMetrics.density).toInt()
        invalidateSelf()
    }
