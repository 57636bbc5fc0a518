/*
 * Gathers app-wide helpers in one singleton: string keys for stored preferences and intent extras,
 * date conversions between text and Date, price and decimal formatting, error-to-message mapping,
 * and builders for a family of popup dialogs. Several date helpers format in a fixed GMT-4 zone
 * and then read the text back in the device zone. Every show...Dialog method overwrites the single
 * shared dialog field before showing. So code that later dismisses through that field only reaches
 * the most recently shown popup. Conversion helpers catch their own parse failures and fall back
 * to an empty string, zero, null or the input.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ap.yarn.api.APIClient
import com.ap.yarn.model.APIError
import com.app.yarn.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.HttpException

/**
 * As a Kotlin object, its mutable fields exist once per process and return to their initial values
 * when the process restarts.
 */
object Constants {

    /**
     * Process-wide premium flag that starts false; nothing here sets it, so it holds whatever a
     * caller last wrote.
     */
    var IS_PREMIUM: Boolean = false

    /**
     * Preference keys are stored under these literal strings, so changing a value here orphans any
     * data already saved under the old one.
     */
    const val PREF_IS_LOGIN = "is_login"

    /* ---------- PreferenceData KEY_USER---------- */
    const val PREF_USER_ID = "pref_user_id"
    const val PREF_USER_EMAIL = "pref_user_email"
    const val PREF_USER_FIRST_NAME = "pref_user_first_name"
    const val PREF_USER_LAST_NAME = "pref_user_last_name"
    const val PREF_USER_COUNTRY = "pref_user_country"
    const val PREF_USER_CITY = "pref_user_city"
    const val PREF_USER_APITOKEN = "pref_user_apitoken"
    const val PREF_USER_IMAGE_PATH = "pref_user_imagepath"
    const val PREF_USER_DEVICE_TYPE = "pref_user_device_type"
    const val PREF_USER_IS_ACTIVE = "pref_user_is_active"
    const val PREF_USER_IS_PURCHASED = "pref_user_is_purchased"
    const val PREF_USER_SIGNUP_TYPE = "pref_user_signup_type"
    const val PREF_USER_IS_NOTIFICATION_ENABLED = "pref_user_is_notification_enabled"


    /* ---------- Other ---------- */

    const val imageFolderName = "YARNImages"
    /**
     * Unlike the keys around it, this is display text rather than a lookup key.
     */
    const val NO_INTERNET = "No Internet Connection"
    const val INTENT_PRIVACY_POLICY_URL = "intent_privacy_policy_url"
    const val INTENT_TERMS_CONDITION_URL = "intent_terms_condition_url"
    const val INTENT_PRIVACY_POLICY = "intent_privacy_policy"
    const val INTENT_TERMS_CONDITION = "intent_terms_condition"

    const val INTENT_CATEGORY = "intent_category"
    const val INTENT_SUBCATEGORY = "intent_subcategory"
    const val INTENT_COUNTRY = "intent_country"
    const val INTENT_CITY = "intent_city"

    const val INTENT_SELECTED_PLAYERS = "intent_selected_players"
    const val INTENT_SELECTED_PLAYER_NAME = "intent_selected_playername"

    const val INTENT_COUNTRY_ID = "intent_country_id"
    const val INTENT_SUBCATEGORY_ID = "intent_subcategory_id"


    const val SUBSCRIPTION = "subscription"
    const val MONTHLY = "monthly_subscription"
    const val ANNUALLY = "annually_subscription"

    //dialog
    lateinit var dialog: Dialog


    const val INITIAL_VALUE = "Initial_value"
    const val ADDED_VALUE = "Added_value"
    const val NOT_ADDED_VALUE = "Not_Added_value"

    /**
     * Returns whole years of age from a string in the Date.toString layout. Month and day names
     * are parsed in English regardless of device locale, and any unparseable input returns 0.
     */
    fun getAge(dobString: String): Int {
        val date: Date?
        val sdf  = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        try {
            date = sdf.parse(dobString)
        } catch (e: ParseException) {
            e.printStackTrace()
            return 0
        }
        if (date == null) return 0
        val dob = Calendar.getInstance()
        val today = Calendar.getInstance()
        dob.time = date
        // Re-sets year, month and day to the values just read, which leaves the parsed date
        // unchanged.
        dob.set(dob[Calendar.YEAR], dob[Calendar.MONTH], dob.get(Calendar.DAY_OF_MONTH))
        // The year gap drops by one while today's day-of-year is still before the birth
        // day-of-year; someone born in June and checked in March with a year gap of 24 gets 23.
        var age =
            today[Calendar.YEAR] - dob[Calendar.YEAR]
        if (today[Calendar.DAY_OF_YEAR] < dob[Calendar.DAY_OF_YEAR]) {
            age--
        }
        return age
    }

    // Doubles the price, handling "." and "," as decimal or grouping separators
    fun getDiscountePrice(str: String): String{
        var s: String = ""
        val x = str.indexOf(".")
        val y = str.indexOf(",")
        try {
            if (y ==-1){
                // String.format with no locale uses the device default, so in a comma-decimal
                // locale the "%.2f" branches print a comma as well.
                s = (String.format("%.2f", (str.toDouble()*2.00)))
            } else if (x == -1){
                s = (str.replace(",",".").toDouble()*2.00).toString().replace(".",",")


            } else if(x > y){
                s = String.format("%.2f", ((str.replace(",","").toDouble()) * 2.00))

            }
            else if(y > x){
                s = ((str.replace(".","").replace(",",".").toDouble()) * 2.00).toString().replace(".",",")
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        Log.e("s", "s")
        return s.toString()
    }

    /**
     * Takes the calendar day as seen in GMT-4 and reparses it in the device zone. The result is
     * midnight local time of that GMT-4 day, not the current instant.
     */
    fun getCurrentDate(): Date {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-4"))
        val date = Date()
        val formattedDate = dateFormat.format(date)
        return getDateFromString(formattedDate)
    }

    /**
     * Renders epoch milliseconds as dd-MM-yyyy for the GMT-4 calendar day, which can differ by one
     * from the device's local day near midnight.
     */
    fun getDate(time: Long): String {
        val date = Date(time)
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-4"))
        val formattedDate = dateFormat.format(date)
        return formattedDate
    }

    /**
     * Parses dd-MM-yyyy in the device zone; text that fails to parse leaves date1 null, and the !!
     * then throws.
     */
    fun getDateFromString(date: String): Date {
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        var date1: Date? = null
        try {
            date1 = sdf.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date1!!
    }

    /**
     * Adds whole months through Calendar, which clamps to the target month's last day, so 31-01 in
     * a leap year plus one month lands on 29-02. The result is midnight in the device zone, and
     * null when the input is not dd-MM-yyyy.
     */
    fun addMonthsToDate(date: String, month: Int): Date? {
        val cal = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")

        try {
            cal.time = df.parse(date)
            cal.add(Calendar.MONTH, month)
            val formattedDate = df.format(cal.time)
            return getDateFromString(formattedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Formats the instant time as GMT-4 wall-clock text, then reads that text back in the device
     * zone, so the Calendar holds the GMT-4 clock fields. Adding months and formatting again
     * yields that GMT-4 clock time shifted by the months, as yyyy-MM-dd HH:mm:ss.
     */
    fun addMonthsToDateFormat(date: String, month: Int, time: Long): String? {
        val date = Date(time)
        var dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-4"))
        val formattedDate = dateFormat.format(date)

        val cal = Calendar.getInstance()
        val df = SimpleDateFormat("dd-MM-yyyy")
        dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            cal.time = dateFormat.parse(formattedDate)
            cal.add(Calendar.MONTH, month)
            return dateFormat.format(cal.time)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null!!
        }

    }

    /**
     * Shows the pass-device popup with the given text, wiring onCloseClick to the grey close icon
     * and onContinueClick to the continue label. Neither listener is made to dismiss the dialog
     * here, so callers close it through the shared dialog field.
     */
    fun showCustomDialog(activity: Activity, text: String, onCloseClick: View.OnClickListener, onContinueClick: View.OnClickListener){
        // Replaces the shared dialog, so an earlier popup still on screen can no longer be reached
        // through this field; reading dialog before any show method runs throws because it is
        // lateinit.
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The later setCancelable(true) wins, so Back closes this popup while touches outside it
        // still do not.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Width fills the parent and height wraps the layout; the no-title feature above has to be
        // requested before setContentView, which is why it comes first.
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.pass_device_popup)
        // A transparent window background lets the layout's own background show instead of the
        // theme's dialog frame.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each view is looked up by id in the inflated layout; a missing id or a different view
        // type throws at the !!.
        val ivGreyClose =  (dialog.findViewById<View>(R.id.ivGreyClose) as? ImageView)!!
        val tvContinue =  (dialog.findViewById<View>(R.id.tvContinue) as? TextView)!!
        val tvPassDevice =  (dialog.findViewById<View>(R.id.tvPassDevice) as? TextView)!!
        tvPassDevice.text = text

        ivGreyClose.setOnClickListener(onCloseClick)
        tvContinue.setOnClickListener(onContinueClick)
        dialog.show()
    }

    /**
     * Follows the same build sequence as showCustomDialog with the logout layout, passing the
     * caller's listeners to tvYes and tvNo.
     */
    fun showLogoutCustomDialog(activity: Activity, onYesClick: View.OnClickListener, onNoClick: View.OnClickListener){
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.logout_popup_design)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvYes =  (dialog.findViewById<View>(R.id.tvYes) as? TextView)!!
        val tvNo =  (dialog.findViewById<View>(R.id.tvNo) as? TextView)!!

        tvYes.setOnClickListener(onYesClick)
        tvNo.setOnClickListener(onNoClick)
        dialog.show()
    }

    /**
     * Same sequence with the delete-vault layout; every yes/no layout used this way must contain
     * tvYes and tvNo.
     */
    fun showDeleteVaultCustomDialog(activity: Activity, onYesClick: View.OnClickListener, onNoClick: View.OnClickListener){
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.delete_vault_popup_design)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvYes =  (dialog.findViewById<View>(R.id.tvYes) as? TextView)!!
        val tvNo =  (dialog.findViewById<View>(R.id.tvNo) as? TextView)!!

        tvYes.setOnClickListener(onYesClick)
        tvNo.setOnClickListener(onNoClick)
        dialog.show()
    }

    /**
     * Variant using the delete-vault question layout with the same tvYes and tvNo wiring.
     */
    fun showDeleteVaultQuestionCustomDialog(activity: Activity, onYesClick: View.OnClickListener, onNoClick: View.OnClickListener){
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.delete_vault_question_popup_design)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvYes =  (dialog.findViewById<View>(R.id.tvYes) as? TextView)!!
        val tvNo =  (dialog.findViewById<View>(R.id.tvNo) as? TextView)!!

        tvYes.setOnClickListener(onYesClick)
        tvNo.setOnClickListener(onNoClick)
        dialog.show()
    }

    /**
     * One layout serves both create and edit: buttonName labels the action and etValue prefills
     * the name field. The listeners only receive the clicked View, so the entered text can be read
     * back through the shared dialog field.
     */
    fun showAddVaultCustomDialog(activity: Activity, buttonName: String, etValue: String, onCancelClick: View.OnClickListener, onUpdateClick: View.OnClickListener){
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.add_vault_design)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvCancel =  (dialog.findViewById<View>(R.id.tvCancel) as? TextView)!!
        val etLevel =  (dialog.findViewById<View>(R.id.etVaultName) as? EditText)!!
        val tvCreate =  (dialog.findViewById<View>(R.id.tvCreate) as? TextView)!!

        tvCreate.text = buttonName
        etLevel.setText(etValue)

        tvCancel.setOnClickListener(onCancelClick)
        tvCreate.setOnClickListener(onUpdateClick)
        dialog.show()
    }

    /**
     * The HTTP 404 status gets fixed text. HTTP 400 takes the message from the JSON error body.
     * Other HTTP codes use the server-error string. A non-HTTP error uses its own localized
     * message. If reading the body fails, that failure's message is returned instead. A missing
     * message gives an empty string.
     */
    fun parseError(e: Throwable, context: Context): String {
        var errorMessage = ""
        try {
            if (e is HttpException) {
                if (e.code() == 404) {
                    errorMessage = "Requested page is not found"
                } else if (e.code() == 400) {
                    // Reads the error body as text, which OkHttp allows only once, and maps it
                    // with the shared Gson instance onto APIError, keeping its message.
                    errorMessage =
                        APIClient.gson.fromJson(e.response()?.errorBody()!!.string(), APIError::class.java)
                            .message
                } else if (errorMessage == "") {
                    errorMessage = context.getString(R.string.str_server_error)
                }

            } else {
                errorMessage = e.localizedMessage ?: ""

                if (errorMessage == "") {
                }
            }
        } catch (e: Exception) {
            // Catches failures from the 400 path, such as a missing body or JSON that does not fit
            // APIError.
            errorMessage = e.localizedMessage ?: ""
        }

        return errorMessage
    }

    /**
     * Delete-account popup, built the same way as the other yes/no dialogs.
     */
    fun showDeleteAccountCustomDialog(activity: Activity, onYesClick: View.OnClickListener, onNoClick: View.OnClickListener){
        dialog = Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
        // Remove title bar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.getWindow()!!.setLayout(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.delete_account_popup_design)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvYes =  (dialog.findViewById<View>(R.id.tvYes) as? TextView)!!
        val tvNo =  (dialog.findViewById<View>(R.id.tvNo) as? TextView)!!

        tvYes.setOnClickListener(onYesClick)
        tvNo.setOnClickListener(onNoClick)
        dialog.show()
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into a long readable form: 14:30:00 on the fifth of March
     * becomes "March 05,<year> 02:30 PM" in an English locale. Month and AM/PM words follow the
     * device locale, and empty or unparseable input gives "".
     */
    fun changeDateFormat(dateString: String): String {
        if (dateString.length == 0)
            return ""

        var df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        var df1 = SimpleDateFormat("MMMM dd,yyyy hh:mm aa", Locale.getDefault())
        var date: Date? = null
        var newDateString = ""
        try {
            date = df.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date != null)
            newDateString = df1.format(date)


        return newDateString
    }

    /**
     * Reorders yyyy-MM-dd into dd-MM-yyyy, so the fifth of March comes back as "05-03-<year>".
     * DateFormat.parse ignores text after the matched part, so a full timestamp is also accepted,
     * and empty or unparseable input gives "".
     */
    fun changeDateFormatNew(dateString: String): String {
        if (dateString.length == 0)
            return ""

        var df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var df1 = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        var date: Date? = null
        var newDateString = ""
        try {
            date = df.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date != null)
            newDateString = df1.format(date)


        return newDateString
    }

    /**
     * Formats with exactly two decimals and English symbols, so the separator is "." on any
     * device: "5" gives "5.00" and "3.14159" gives "3.14". parseDouble accepts only "." decimals,
     * so "12,5" fails and the input is returned unchanged.
     */
    fun convertToDecimal(str: String): String {
        var newAmount = str
        try {

            val symbols = DecimalFormatSymbols(Locale.ENGLISH)

            val myFormatter = DecimalFormat("0.00", symbols)
            var output = myFormatter.format(java.lang.Double.parseDouble(str))

            newAmount = output


        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("FormValidationUtils", "convertToDecimal : " + e.message + " ")
        }

        return newAmount
    }
}
