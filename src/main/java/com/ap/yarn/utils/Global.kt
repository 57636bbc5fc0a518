/*
 * Shared helpers live in a companion object, so callers reach them as Global members without an
 * instance. The first group of members holds user and pricing strings that any code can read or
 * overwrite. Their values persist for the life of the process. The rest are independent utilities:
 * MIME lookup, connectivity, keyboard hiding, e-mail masking, dp conversion, image file creation,
 * image download, date and time reformatting, and dial or browse intents. The one coupled pair is
 * makeTextViewResizable and addClickablePartTextViewResizable. The span's click handler calls back
 * into makeTextViewResizable, and the view's tag keeps the full text between the collapsed and
 * expanded states.
 */
package com.ap.yarn.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.yarn.R

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.Constants

class Global {
    companion object {

        /**
         * These start as empty strings or false, and each holds whatever any caller assigned last.
         */
        var userName: String = ""
        var userEmail: String = ""
        var userImage: String = ""
        var realtor_name: String = ""
        var realtorSlug: String = ""
        var office_name: String = ""
        var communicationPreference: String = ""
        var hashCode: String = ""
        var hashCode_moveresponse: String = ""
        var userId: String = ""
        var isAllowAddVendor: Boolean = false
        var month_price: String = ""
        var annual_price: String = ""
        var month_price_dashed: String = ""
        var annual_price_dashed: String = ""
        var currency_icon: String = ""

        /**
         * Only the JPEG prefix and suffix are read, in createImageFile, to build names such as
         * IMG_<timestamp>_.jpg.
         */
        private val JPEG_FILE_PREFIX = "IMG_"
        private val PDF_FILE_PREFIX = "PDF_"
        private val JPEG_FILE_SUFFIX = ".jpg"
        private val PDF_FILE_SUFFIX = ".pdf"

        /**
         * The extension is taken from the URL text, then looked up in the platform MIME table; for
         * example "doc.pdf" yields "application/pdf". It returns null when the table has no type
         * for that extension.
         */
        fun getMimeType(url: String?): String? {
            var type: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            if (extension != null) {
                type = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(extension)
            }
            return type
        }

        /**
         * A null context gives false. Otherwise it asks the active network, so a network that is
         * still connecting also counts as available.
         */
        fun isNetworkAvailable(context: Context?): Boolean {
            context?.let {
                val connectivityManager: ConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
            } ?: return false
        }

        /**
         * The window token comes from the focused view, so nothing happens when the activity has
         * no focus. HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED in place.
         */
        fun hideSoftInput(activity: Activity) {
            val imm: InputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            var view = activity.currentFocus
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }

        }

        // Truncates the text after layout and appends a clickable expand/collapse label
        fun makeTextViewResizable(
            tv: TextView,
            maxLine: Int,
            expandText: String,
            viewMore: Boolean
        ) {
            // The tag is set only on the first call, so it keeps the untruncated text. Later
            // calls, made from the click handlers, then restore that original text instead of a
            // truncated copy.
            if (tv.tag == null) {
                tv.tag = tv.text
            }
            val vto = tv.viewTreeObserver
            // The work waits for a layout pass because tv.layout and lineCount are only filled in
            // after the view has been measured and laid out.
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val obs = tv.viewTreeObserver
                    // Removing the listener first makes the truncation run once per call.
                    // Otherwise the setText below would trigger another layout and cut the text
                    // again.
                    obs.removeGlobalOnLayoutListener(this)
                    // A maxLine of 0 keeps only the first laid-out line.
                    if (maxLine == 0) {
                        val lineEndIndex = tv.layout.getLineEnd(0)
                        // The label length minus one is taken off the cut point to make room for
                        // the label. For example, a line ending at 40 with ".. Read More" (12
                        // characters) keeps characters 0 to 28, then adds a space and the label.
                        val text = tv.text.subSequence(
                            0,
                            (lineEndIndex - expandText.length + 1).coerceAtLeast(0)
                        ).toString() + " " + expandText
                        tv.text = text
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        // The text is passed through Html.fromHtml, so markup in it is interpreted
                        // before the label is made clickable. The result is set as spannable so
                        // the click span survives.
                        tv.setText(
                            addClickablePartTextViewResizable(
                                Html.fromHtml(tv.text.toString()),
                                tv,
                                maxLine,
                                expandText,
                                viewMore
                            ), TextView.BufferType.SPANNABLE
                        )
                    } else if (maxLine > 0 && tv.lineCount >= maxLine) {

                        // Runs only when the laid-out text reaches maxLine lines. The cut is made
                        // at the end of line maxLine - 1, which is the last line allowed; when the
                        // lines up to there are shorter than the label, only the label is kept.
                        val lineEndIndex = tv.layout.getLineEnd(maxLine - 1)
                        val text = (tv.text.subSequence(
                            0,
                            (lineEndIndex - expandText.length + 1).coerceAtLeast(0)
                        ).toString() + " " + expandText)
                        tv.text = text
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        tv.setText(
                            addClickablePartTextViewResizable(
                                Html.fromHtml(tv.text.toString()),
                                tv,
                                maxLine,
                                expandText,
                                viewMore
                            ), TextView.BufferType.SPANNABLE
                        )
                    } else {
                        // This branch covers a negative maxLine, such as the -1 sent by the
                        // collapse label, and text with fewer than maxLine lines. All laid-out
                        // text is kept and the label follows after a space.
                        val lineEndIndex = tv.layout.getLineEnd(tv.layout.lineCount - 1)
                        val text = (tv.text.subSequence(
                            0,
                            lineEndIndex
                        ).toString() + " " + expandText)
                        tv.text = text
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        tv.setText(
                            addClickablePartTextViewResizable(
                                Html.fromHtml(tv.text.toString()),
                                tv,
                                lineEndIndex,
                                expandText,
                                viewMore
                            ), TextView.BufferType.SPANNABLE
                        )
                    }
                }
            })
        }

        /**
         * Only the first occurrence of the label is wrapped in a click span. If the label text is
         * absent from the string, for example because Html.fromHtml changed it, the text comes
         * back with no span.
         */
        private fun addClickablePartTextViewResizable(
            strSpanned: Spanned,
            tv: TextView,
            maxLine: Int,
            spanableText: String,
            viewMore: Boolean
        ): SpannableStringBuilder {
            val str = strSpanned.toString()
            val ssb = SpannableStringBuilder(strSpanned)

            if (str.contains(spanableText)) {

                ssb.setSpan(object : MySpannable(false) {
                    override fun onClick(widget: View) {


                        // A true viewMore means the label expands. It restores the full text and
                        // re-runs with -1 and "See Less", which keeps every line. The false path
                        // collapses back to exactly two lines with ".. Read More", whatever the
                        // first call used.
                        if (viewMore) {
                            // setLayoutParams calls requestLayout, so a fresh layout pass runs for
                            // the listener that makeTextViewResizable adds below.
                            tv.layoutParams = tv.layoutParams
                            tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
                            tv.invalidate()
                            makeTextViewResizable(tv, -1, "See Less", false)
                        } else {
                            tv.layoutParams = tv.layoutParams
                            tv.setText(tv.tag.toString(), TextView.BufferType.SPANNABLE)
                            tv.invalidate()
                            makeTextViewResizable(tv, 2, ".. Read More", true)
                        }
                    }

                }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0)

            }
            return ssb

        }

        /**
         * The span draws its text in a fixed blue, underlined only when the flag is set. Its
         * onClick does nothing, so each use overrides it, as addClickablePartTextViewResizable
         * does.
         */
        open class MySpannable(private val isUnderline: Boolean) : ClickableSpan() {

            override fun updateDrawState(ds: TextPaint) {

                ds.isUnderlineText = isUnderline
                ds.color = Color.parseColor("#1b76d3")


            }

            override fun onClick(widget: View) {

            }


        }


        // Masks an e-mail address, keeping only the first and last characters of the local part and domain name
        fun getStaredEmail(email: String): String {
            return try {
                val splits = email.split("@")
                val first = splits[0][0].toString()
                val last = if (splits[0].length > 1) splits[0][splits[0].length - 1].toString() else ""
                val splitDot = splits[1].split(".")
                val firstDot = splitDot[0][0].toString()
                val lastDot = if (splitDot[0].length > 1) splitDot[0][splitDot[0].length - 1].toString() else ""
                "$first***$last@$firstDot***$lastDot${splits[1].substring(splitDot[0].length)}"
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        fun dpToPx(context: Context, dp: Float): Int {
            // The scale comes from xdpi, the horizontal physical dpi, divided by 160. So with xdpi
            // 320, 10 dp rounds to 20 px.
            return Math.round(dp * (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        }

        fun activityTransition(activity: Activity) {
            // Fade animations replace the default activity transition. This must be called right
            // after startActivity or finish to take effect.
            activity.overridePendingTransition(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        }


        /**
         * Both branches build <external pictures dir>/<app
         * name>/<Constants.imageFolderName>/IMG_<yyyyMMdd_HHmmss>_ followed by the extension. An
         * empty extension yields .jpg. The timestamp has one-second resolution, so two calls in
         * the same second name the same file, and the later call replaces the earlier one.
         */
        fun createImageFile(context: Context, extension: String): File? {


            if (TextUtils.isEmpty(extension)) {
                val timeStamp = SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date())
                val imageFileName = "$JPEG_FILE_PREFIX${timeStamp}_"
                val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                var direct = File(
                    ("${storageDir?.toString()}${File.separator}${context.getString(R.string.app_name)}${File.separator}" + Constants.imageFolderName)
                )

                if (!direct.exists()) {
                    try {
                        // mkdirs reports failure by returning false, not by throwing, and that
                        // result is not checked here.
                        direct.mkdirs()
                    } catch (e: Exception) {
                    }
                }
                val mFileTemp = File(direct.absolutePath + File.separator + imageFileName + JPEG_FILE_SUFFIX)

                // An existing file is deleted first because createNewFile does nothing on a file
                // that already exists. This way the caller always gets a new empty file.
                if (mFileTemp.exists()) {
                    mFileTemp.delete()
                }
                // If creation fails, the IOException is caught and the File is still returned.
                // Callers get a path whether or not the file exists on disk.
                try {
                    mFileTemp.createNewFile()
                } catch (e: IOException) {
                    e.message
                }

                return mFileTemp
            } else {
                var mFileTemp: File? = null
                val timeStamp = SimpleDateFormat(
                    "yyyyMMdd_HHmmss",
                    Locale.getDefault()
                ).format(Date())
                val imageFileName = "$JPEG_FILE_PREFIX${timeStamp}_"
                val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

                val direct = File(
                    ("${storageDir?.toString()}${File.separator}${context.getString(R.string.app_name)}${File.separator}" + Constants.imageFolderName)
                )

                if (!direct.exists()) {
                    try {
                        direct.mkdirs()
                    } catch (e: Exception) {
                    }
                }
                // A non-empty extension must be jpg, jpeg, png or bmp, in any case. Any other value
                // leaves the file null, and null is returned.
                if (extension.equals("jpg", true)) {
                    mFileTemp = File(direct.absolutePath + File.separator + imageFileName + ".jpg")
                } else if (extension.equals("jpeg", true)) {
                    mFileTemp = File(direct.absolutePath + File.separator + imageFileName + ".jpeg")
                } else if (extension.equals("png", true)) {
                    mFileTemp = File(direct.absolutePath + File.separator + imageFileName + ".png")
                } else if (extension.equals("bmp", true)) {
                    mFileTemp = File(direct.absolutePath + File.separator + imageFileName + ".bmp")
                }

                // The safe calls let an unsupported extension pass through as null without
                // touching the disk.
                if (mFileTemp?.exists() == true) {
                    mFileTemp.delete()
                }
                try {
                    mFileTemp?.createNewFile()
                } catch (e: IOException) {
                    e.message
                }

                return mFileTemp
            }

        }

        val MOVEEASY_FOLDERNAME = "MoveEasyFiles/"


        /**
         * This performs a blocking HTTP request, so it cannot run on the Android main thread.
         * HttpURLConnection throws IOException from inputStream for error responses. Wrapping the
         * bitmap with Resources.getSystem() scales it by system display metrics rather than app
         * resources.
         */
        @Throws(IOException::class)
        fun drawableFromUrl(url: String): Drawable {
            val x: Bitmap
            val connection = URL(url).openConnection() as HttpURLConnection

            connection.connect()
            x = BitmapFactory.decodeStream(connection.inputStream)
            return BitmapDrawable(Resources.getSystem(), x)
        }

        /**
         * Like the date helpers below, this parses one fixed input pattern in the default locale
         * and returns "" when parsing fails. The output is day, short month name and four-digit
         * year joined by hyphens.
         */
        fun getDateNotification(inputDate: String): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }
            val format2 = SimpleDateFormat("dd-MMM-yyyy")
            outputFormat = format2.format(dtStart)
            return outputFormat
        }

        /**
         * DateFormat.parse(String) reads from the start and ignores trailing text, so input that
         * carries fractional seconds after the seconds field still parses.
         */
        fun getDateSavingSuccess(inputDate: String): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }

            val format2 = SimpleDateFormat("dd MMM yyyy")
            outputFormat = format2.format(dtStart)
            return outputFormat
        }

        /**
         * The output uses the full weekday and full month names, with no space between the comma
         * and the year.
         */
        fun getDateSavingSuccessHome(inputDate: String): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }

            val format2 = SimpleDateFormat("EEEE, MMMM dd,yyyy")
            outputFormat = format2.format(dtStart)
            return outputFormat
        }

        /**
         * The output has the weekday, short month and day, but no year.
         */
        fun getReminderDateNotification(inputDate: String): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }
            val format2 = SimpleDateFormat("EEEE, MMM dd")
            outputFormat = format2.format(dtStart)
            return outputFormat
        }

        fun getTimeSavingSuccess(inputDate: String): String {
            var outputFormat = ""
            // "HH" reads the hour on the 24-hour clock. The input carries no zone, so it is read
            // in the device zone.
            val formatter: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate.toString())
                formatter.timeZone = TimeZone.getDefault()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }

            // "hh" with "aa" gives the 12-hour clock plus an AM/PM marker, so 14:05 becomes "02:05
            // PM" in an English locale.
            val format = SimpleDateFormat("hh:mm aa")
            outputFormat = format.format(dtStart)
            return outputFormat
        }

        fun getTimeNotification(inputDate: String): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
            // The input is read as UTC, and the output formatter uses the device zone. For
            // example, 14:05 UTC shows as " 04:05 PM" in a UTC+2 zone, including the leading space
            // from the pattern.
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate)
                formatter.timeZone = TimeZone.getDefault()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }

            val format = SimpleDateFormat(" hh:mm aa")
            outputFormat = format.format(dtStart)
            return outputFormat
        }

        /**
         * Adding to DAY_OF_YEAR rolls the month and year over when today is the last day of
         * either. The result is in the device zone and default locale.
         */
        fun getTomorrowDate(): String {
            val c = Calendar.getInstance()
            c.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrow = c.time
            val dateFormat = SimpleDateFormat("dd MMM yyyy")
            return dateFormat.format(tomorrow)
        }

        /**
         * This is the same as getTomorrowDate but without the year, for list rows.
         */
        fun getTomorrowDateForList(): String {
            val c = Calendar.getInstance()
            c.add(Calendar.DAY_OF_YEAR, 1)
            val tomorrow = c.time
            val dateFormat = SimpleDateFormat("dd MMM")
            return dateFormat.format(tomorrow)
        }

        /**
         * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
         * no call permission is needed. The intent has no extras, so no options bundle is passed.
         */
        fun callRedirect(tel: String, context: Context) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.setData(Uri.parse("tel:" + tel))
            ContextCompat.startActivity(context, intent, intent.extras)
        }

        /**
         * If no installed app handles the URI, for example one without a scheme, startActivity
         * throws ActivityNotFoundException.
         */
        fun websiteRedirect(url: String, context: Context) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            ContextCompat.startActivity(context, intent, intent.extras)
        }

        /**
         * The UTC instant is shown in the device zone, so near midnight the printed day can differ
         * from the UTC date. A parse failure returns "".
         */
        fun getDaysAgoTimeNotification(inputDate: String, context: Context): String {
            var outputFormat = ""
            val formatter: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
            val outputFormatter: SimpleDateFormat =
                SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            var dtStart: Date? = null
            try {
                dtStart = formatter.parse(inputDate.toString())
                formatter.timeZone = TimeZone.getDefault()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (dtStart == null) {
                return outputFormat
            }

            outputFormat = outputFormatter.format(dtStart).toString()
            return outputFormat
        }

    }
}
