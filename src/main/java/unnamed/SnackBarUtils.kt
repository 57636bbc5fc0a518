/*
 * Shows short snackbars that share one background tint, wrap their text to ten lines and sit at
 * the top of the screen. Each public method builds the snackbar on the given view and sets the
 * text color. It then runs setSnackBarMaxLines and setSnackBarOnTop before show, so the layout
 * changes are in place before the bar appears. The activity is used only to read its support
 * action bar, theme and display metrics for the top offset.
 */
package unnamed

import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.yarn.R
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

object SnackBarUtils {

        fun success(context: AppCompatActivity, view: View, message: String) {

            val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

            snackBar.setBackgroundTint(Color.parseColor("#532D14"))

            val textView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.WHITE)

            setSnackBarMaxLines(snackBar)
            setSnackBarOnTop(context, snackBar)

            snackBar.show()
        }

        /**
         * Same as success except that the text is black.
         */
        fun warning(context: AppCompatActivity, view: View, message: String) {

            val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

            snackBar.setBackgroundTint(Color.parseColor("#532D14"))

            val textView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(Color.BLACK)

            setSnackBarMaxLines(snackBar)
            setSnackBarOnTop(context, snackBar)

            snackBar.show()
        }

        /**
         * Unlike the other two, this wraps building and showing in a catch, so an exception here
         * is printed and never reaches the caller.
         */
        fun error(context: AppCompatActivity, view: View, message: String) {

            try {
                val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

                snackBar.setBackgroundTint(Color.parseColor("#532D14"))

                val textView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)

                setSnackBarMaxLines(snackBar)
                setSnackBarOnTop(context, snackBar)

                snackBar.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun setSnackBarMaxLines(snackBar: Snackbar) {
            val textView = snackBar.view.findViewById<TextView>(R.id.snackbar_text)
            // Raises the text's line limit so longer messages wrap to up to ten lines.
            textView.maxLines = 10
        }

        private fun setSnackBarOnTop(context: AppCompatActivity, snackBar: Snackbar) {

            try {
                // The cast throws ClassCastException when the bar's parent does not use
                // FrameLayout params. Once it passes, params is smart-cast, so gravity and
                // topMargin can be set on it.
                val params = snackBar.view.layoutParams
                (params as FrameLayout.LayoutParams)
                params.gravity = Gravity.TOP
                Log.i("SnackbarUtils", "setSnackBarOnTop : ${context.supportActionBar} ")
                if (context.supportActionBar != null) {

                    val tv = TypedValue()
                    // If actionBarSize does not resolve in the theme, topMargin is left as it was.
                    // Example: an actionBarSize of 56dp at density 3.0 gives a margin of 168
                    // pixels.
                    if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.resources.displayMetrics)

                        Log.i("SnackbarUtils", "setSnackBarOnTop : ${context.supportActionBar} :  $actionBarHeight")
                        params.topMargin = actionBarHeight
                    }
                } else {
                    // Without a support action bar, the bar is placed 48dp below the top.
                    params.topMargin = DisplayUtils.convertDpToPixel(48, context)
                }

                snackBar.view.layoutParams = params
                // Fade replaces the default slide animation for the moved bar.
                snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE


            } catch (ex: ClassCastException) {
                ex.printStackTrace()
                Log.e("SnackbarUtils", "setSnackBarOnTop : $Unit ")
                // Builds new FrameLayout params from the old width and height so gravity can still
                // be applied. This path always uses the 48dp offset.
                val params = FrameLayout.LayoutParams(snackBar.view.layoutParams)
                params.gravity = Gravity.TOP
                params.topMargin = DisplayUtils.convertDpToPixel(48, context)
                snackBar.view.layoutParams = params
                snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE


            } catch (exception: Exception) {
                exception.printStackTrace()
            }

        }

}
