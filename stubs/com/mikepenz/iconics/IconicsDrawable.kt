// Stand-in for mikepenz Iconics (not served by Maven Central): an icon drawable. With no icon font
// here it paints its background colour as a disc of its set size.
package com.mikepenz.iconics

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

open class IconicsDrawable(val context: Context) : Drawable() {
    internal val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal var sizePx = -1
    internal var backgroundRes = 0

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), minOf(b.width(), b.height()) / 2f, paint)
    }

    override fun getIntrinsicWidth() = sizePx

    override fun getIntrinsicHeight() = sizePx

    override fun setAlpha(alpha: Int) { paint.alpha = alpha; invalidateSelf() }

    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter; invalidateSelf() }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
