/*
 * Shows a rating prompt built in code and records in the package-named preferences that it must
 * not show again. show returns at once when "disabled" is set. Otherwise it places the text and a
 * five-star bar in a padded layout. The first star the user picks switches the prompt off, closes
 * it and passes the whole number of stars to reviewListener.
 */
package com.lanredor.arktrader.utils.fivestarsdialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

/** Hears the stars the user gave. */
fun interface ReviewListener {
    fun onReview(stars: Int)
}

/**
 * The app's rating prompt: a title, a line of text and five stars. Tapping a star closes it,
 * tells [reviewListener] and turns the prompt off for good ("disabled" in the preferences named
 * after the package); [dismissListener] hears every close.
 */
class FiveStarsDialog(private val context: Context) {
    var rateText = ""
    var titleText = ""
    var reviewListener: ReviewListener? = null
    var dismissListener: DialogInterface.OnDismissListener? = null

    private val preferences get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    fun show() {
        if (preferences.getBoolean("disabled", false)) return
        val density = context.resources.displayMetrics.density
        val message = TextView(context)
        message.text = rateText
        val stars = RatingBar(context)
        stars.numStars = 5
        stars.stepSize = 1f
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        // Padding is given in dp: at density 2.0, 24 dp becomes 48 pixels at each side and 8 dp
        // becomes 16 pixels at the top.
        content.setPadding((24 * density).toInt(), (8 * density).toInt(), (24 * density).toInt(), 0)
        content.addView(message)
        content.addView(stars, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        val dialog = AlertDialog.Builder(context).setTitle(titleText).setView(content)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(dismissListener).create()
        // Only a user's touch counts, so setting the rating in code does not end the prompt;
        // Cancel closes it without disabling it.
        stars.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                preferences.edit().putBoolean("disabled", true).apply()
                dialog.dismiss()
                reviewListener?.onReview(rating.toInt())
            }
        }
        dialog.show()
    }
}
