/*
 * Keeps one shared progress dialog. Each show call dismisses the previous dialog if it is still
 * showing, then builds a fresh dialog with the DialogTheme style, shows it and returns it.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import com.app.yarn.R

object ProgressDialogUtils {

    var alertDialog: ProgressDialog? = null

    /**
     * Exceptions from building or showing the dialog are only printed. The value returned is
     * whatever alertDialog holds afterwards.
     */
    fun showProgressDialog(context: Activity, title: String?, message: String?, cancelable: Boolean): ProgressDialog {
        try {
            if (alertDialog != null)
                if (alertDialog!!.isShowing)
                    alertDialog!!.dismiss()

            alertDialog = createProgressDialog(context, title, message, cancelable)
            alertDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return alertDialog!!
    }

    private fun createProgressDialog(context: Activity, title: String?, message: String?, cancelable: Boolean): ProgressDialog {
        val dialog = ProgressDialog(context, R.style.DialogTheme)
        dialog.setTitle(title)
        dialog.setMessage(message)
        if (cancelable)
            dialog.setCancelable(true)
        else
            dialog.setCancelable(false)

        return dialog
    }

}
