package utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a Snackbar on [view], above [anchorView], with [background] as its
 * background (kept as is when null) and [textColor] as its text colour (white when null).
 * [length] is "SHORT", "LONG" or "INDEFINITE"; anything else is shown short.
 */
fun Activity.customSnackbar(
    view: View,
    message: String,
    background: Drawable?,
    textColor: Int?,
    anchorView: View,
    length: String
) {
    val duration = when (length) {
        "LONG" -> Snackbar.LENGTH_LONG
        "INDEFINITE" -> Snackbar.LENGTH_INDEFINITE
        else -> Snackbar.LENGTH_SHORT
    }
    val snackbar = Snackbar.make(view, message, duration)
    if (background != null) {
        snackbar.view.background = background
    }
    snackbar.setTextColor(textColor ?: Color.WHITE)
    snackbar.anchorView = anchorView
    snackbar.show()
}
