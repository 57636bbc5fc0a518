/*
 * Shows a searchable list of either countries or cities and hands the chosen entry back to the
 * screen that opened it. Intent extras pick the mode and, for cities, the country to load;
 * onCreate sets up the matching adapter and then fetches the data through ProfileViewModel, whose
 * success callback stores the full list and pushes it into the adapter. Each keystroke in the
 * search field builds a fresh filtered copy of that full list and swaps it into the adapter, so
 * the full list stays intact. A tap on a row puts the model into the result intent and finishes. A
 * "401" status from either request clears the stored session and restarts at WelcomeActivity.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.adapter.CityAdapter
import com.ap.yarn.adapter.CountryAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetCityModel
import com.ap.yarn.model.GetCityRequest
import com.ap.yarn.model.GetCityResponse
import com.ap.yarn.model.GetCountryModel
import com.ap.yarn.model.GetCountryResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.ProfileViewModel
import com.app.yarn.R
import java.io.Serializable
import java.util.Locale
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Acts as its own click target for the back icon and as the row-click callback for both adapters,
 * so two linearClick overloads exist, one per model type.
 */
class ListActivity : BaseActivity(), CountryAdapter.OnClick, View.OnClickListener,
    CityAdapter.OnClick {
    lateinit var countryAdapter: CountryAdapter
    lateinit var cityAdapter: CityAdapter
    lateinit var getProfileViewModel: ProfileViewModel
    lateinit var getCountryResponse: GetCountryResponse
    lateinit var getCityResponse: GetCityResponse
    /**
     * Set only from the "intent_country" extra; when both flags are true, onCreate and the search
     * watcher both treat the screen as a country list.
     */
    var isCountry = false
    var isCity = false
    var getCountryModel: ArrayList<GetCountryModel> = ArrayList<GetCountryModel>()
    /**
     * Stays empty unless the caller passes "intent_country_id"; only the city request uses it.
     */
    var countryId: String = ""
    /**
     * Full list as last received from the server; search results are filtered from this, never
     * from the currently shown rows.
     */
    var getCityModel: ArrayList<GetCityModel> = ArrayList<GetCityModel>()
    /**
     * Rebuilt as a new list on every text change, so the adapter never shares a list that a later
     * keystroke mutates.
     */
    var search_country: ArrayList<GetCountryModel> = ArrayList<GetCountryModel>()
    var search_city: ArrayList<GetCityModel> = ArrayList<GetCityModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        getProfileViewModel = ProfileViewModel(
            this@ListActivity
        )
        if (intent != null) {
            if (intent.hasExtra("intent_country")) {
                isCountry = intent.getBooleanExtra("intent_country", false)
            }
            if (intent.hasExtra("intent_city")) {
                isCity = intent.getBooleanExtra("intent_city", false)
            }
            if (intent.hasExtra("intent_country_id")) {
                // String concatenation turns a missing-but-declared extra into the text "null"
                // rather than a Kotlin null, so countryId is never null here.
                countryId = "" + intent.getStringExtra("intent_country_id")
            }
        }
        // The adapter is created and attached before the request is started, because the request
        // callbacks call setList on it; if neither flag is set, no adapter exists and no request
        // is made.
        if (isCountry) {
            findViewById<EditText>(R.id.etSearch).hint = getString(R.string.str_search_country)
            // Starts out bound to the still-empty getCountryModel list; the real data arrives
            // later through setList.
            countryAdapter = CountryAdapter(this@ListActivity, getCountryModel, this)
            findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this@ListActivity)
            findViewById<RecyclerView>(R.id.rvList).adapter = countryAdapter
            getCountry()
            findViewById<TextView>(R.id.tvTitle1).text = getString(R.string.str_country)
        } else if (isCity) {
            findViewById<EditText>(R.id.etSearch).hint = getString(R.string.str_search_city)
            cityAdapter = CityAdapter(this@ListActivity, getCityModel, this)
            findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this@ListActivity)
            findViewById<RecyclerView>(R.id.rvList).adapter = cityAdapter
            getCity(countryId)
            findViewById<TextView>(R.id.tvTitle1).text = getString(R.string.str_city)
        }
        // Filtering happens on every keystroke in onTextChanged; the other two watcher methods are
        // left empty.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Both result lists are replaced even though only one mode is active, keeping each
                // keystroke's results independent of the previous one.
                search_country = ArrayList<GetCountryModel>()
                search_city = ArrayList<GetCityModel>()
                if (isCountry) {
                    // An empty query restores the full list instead of filtering, so clearing the
                    // field shows every entry again.
                    if (s != null && !TextUtils.isEmpty(s)) {
                        for (j in getCountryModel.indices) {
                            // Both sides are lowercased with Locale.ROOT, giving a
                            // case-insensitive substring match anywhere in the name that does not
                            // depend on the device language; for example, "in" keeps "India" and
                            // "Spain" but drops "Chad".
                            if (getCountryModel.get(j).vName.lowercase(Locale.ROOT)
                                    ?.contains(s.toString().lowercase(Locale.ROOT))!!
                            ) {
                                search_country.add(getCountryModel.get(j))
                            }
                        }
                        countryAdapter.setList(search_country)
                    } else {
                        countryAdapter.setList(getCountryModel)
                    }
                } else {
                    if (s != null && !TextUtils.isEmpty(s)) {
                        for (j in getCityModel.indices) {
                            if (getCityModel.get(j).vName.lowercase(Locale.ROOT)
                                    ?.contains(s.toString().lowercase(Locale.ROOT))!!
                            ) {
                                search_city.add(getCityModel.get(j))
                            }
                        }
                        cityAdapter.setList(search_city)
                    } else {
                        cityAdapter.setList(getCityModel)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The back icon is routed through onClick below.
        findViewById<ImageView>(R.id.ivBack1).setOnClickListener(this@ListActivity)
    }

    /**
     * Loads the cities for one country. Nothing is sent without a network connection. Otherwise
     * the progress bar is shown and the request is subscribed, and each of its three outcomes
     * (value, error, completion) hides the bar again on the UI thread.
     */
    private fun getCity(countryId: String) {
        if (Global.isNetworkAvailable(this@ListActivity)) {
            try {
                // The country id goes into the request exactly as received from the intent,
                // including an empty string when no id was passed.
                val getCityRequest = GetCityRequest(countryId)
                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.VISIBLE)
                getCityRequest?.let {
                    // The returned subscription is added to the disposables collection inherited
                    // from BaseActivity; if the view model returns null, nothing is subscribed and
                    // the progress bar stays visible.
                    getProfileViewModel.getCity(it)?.subscribe(
                        { t ->
                            getCityResponse = t
                            // The field is replaced before the status check, so the search watcher
                            // filters whatever data the latest response carried, even for a
                            // non-200 status.
                            getCityModel = getCityResponse.data
                            runOnUiThread(Runnable {
                                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                                // Dispatch is on the status string: "200" shows data, "401" logs
                                // the user out, and any other value shows the server message.
                                if (getCityResponse != null && getCityResponse.status != null && getCityResponse.status!!.isNotEmpty()
                                    && getCityResponse.status.equals(
                                        "200"
                                    )
                                ) {
                                    // A successful response with zero cities shows the server
                                    // message instead of an empty list.
                                    if (getCityResponse != null && getCityModel.size > 0) {
                                        cityAdapter.setList(getCityModel)
                                    } else {
                                        SnackBarUtils.error(
                                            this@ListActivity,
                                            findViewById<RelativeLayout>(R.id.rlList),
                                            getCityResponse.message
                                        )
                                    }
                                } else if (getCityResponse != null && getCityResponse.status != null && getCityResponse.status!!.isNotEmpty()
                                    && getCityResponse.status
                                        .equals("401")
                                ) {
                                    // Unauthorized: clear the stored session and return to the welcome screen
                                    PreferenceUtils.setBoolean(
                                        this@ListActivity,
                                        "is_login",
                                        false
                                    )
                                    // Each stored user field is overwritten with an empty string
                                    // rather than removed, and "is_login" is set to false above.
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_id",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_first_name",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_last_name",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_email",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_city",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_country",
                                        ""
                                    )
                                    // Clearing the stored API token here means later requests
                                    // cannot reuse the rejected session.
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_apitoken",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_imagepath",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_is_notification_enabled",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_device_type",
                                        ""
                                    )
                                    PreferenceUtils.setString(
                                        this@ListActivity,
                                        "pref_user_is_active",
                                        ""
                                    )
                                    val intent = Intent(
                                        this,
                                        WelcomeActivity::class.java
                                    )
                                    // NEW_TASK together with CLEAR_TASK starts the welcome screen
                                    // in a fresh task with the old back stack removed, so the user
                                    // cannot navigate back into this list after being logged out.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    this@ListActivity.startActivity(intent)
                                    // The activity is finished explicitly as well, right after
                                    // starting the welcome screen.
                                    this@ListActivity.finish()
                                } else {
                                    SnackBarUtils.error(
                                        this@ListActivity,
                                        findViewById<RelativeLayout>(R.id.rlList),
                                        getCityResponse.message
                                    )
                                }
                            })
                        },
                        { error ->
                            runOnUiThread(Runnable {
                                // Network or parsing failures hide the progress bar and show the
                                // throwable's localized message, which becomes the text "null"
                                // when there is none.
                                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                                Log.e("Country API", "Fail")
                                SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), error?.localizedMessage.toString())
                            })
                        },
                        {
                            runOnUiThread(Runnable {
                                // Completion only hides the progress bar; any list update has
                                // already happened in the value callback.
                                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                            })
                        }
                    )?.let(disposables::add)
                }
            } catch (e: Exception) {
                // Catches exceptions thrown while building the request or subscribing, not errors
                // delivered later through the error callback.
                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), e.localizedMessage.toString())
                e.printStackTrace()
            }
        } else {
            // With no connection the list stays empty and only the snackbar is shown; nothing
            // retries the request later.
            SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), getString(R.string.please_check_internet))
        }
    }

    /**
     * Same flow as getCity without a request body. One difference: a "200" response with an empty
     * list changes nothing and shows no message.
     */
    private fun getCountry() {
        if (Global.isNetworkAvailable(this@ListActivity)) {
            try {
                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.VISIBLE)
                getProfileViewModel.getCountry()?.subscribe(
                    { t ->
                        getCountryResponse = t
                        // As with cities, the full list is replaced before the status is checked,
                        // so search works on this data from now on.
                        getCountryModel = getCountryResponse.data
                        runOnUiThread(Runnable {
                            findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                            if (getCountryResponse != null && getCountryResponse.status != null && getCountryResponse.status!!.isNotEmpty()
                                && getCountryResponse.status.equals(
                                    "200"
                                )
                            ) {
                                // Only a non-empty country list is pushed to the adapter;
                                // otherwise the initial empty list stays on screen.
                                if (getCountryResponse != null && getCountryModel.size > 0) {
                                    countryAdapter.setList(getCountryModel)
                                }
                            } else if (getCountryResponse != null && getCountryResponse.status != null && getCountryResponse.status!!.isNotEmpty()
                                && getCountryResponse.status
                                    .equals("401")
                            ) {
                                // Unauthorized: clear the stored session and return to the welcome screen
                                PreferenceUtils.setBoolean(
                                    this@ListActivity,
                                    "is_login",
                                    false
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_id",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_first_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_last_name",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_email",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_city",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_country",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_apitoken",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_imagepath",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    this@ListActivity,
                                    "pref_user_is_active",
                                    ""
                                )
                                val intent = Intent(
                                    this,
                                    WelcomeActivity::class.java
                                )
                                // Same fresh-task flags as the city path, so the logged-out user
                                // cannot return to this screen with the back button.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                this@ListActivity.startActivity(intent)
                                this@ListActivity.finish()
                            } else {
                                SnackBarUtils.error(
                                    this@ListActivity,
                                    findViewById<RelativeLayout>(R.id.rlList),
                                    getCountryResponse.message
                                )
                            }
                        })
                    },
                    { error ->
                        runOnUiThread(Runnable {
                            findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                            Log.e("Country API", "Fail")
                            // Errors are shown as the throwable's localized message, passed
                            // through toString so a missing message is still shown.
                            SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), error?.localizedMessage.toString())
                        })
                    },
                    {
                        runOnUiThread(Runnable {
                            findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                        })
                    }
                )?.let(disposables::add)
            } catch (e: Exception) {
                // The progress bar shown at the start is hidden again here, since no callback will
                // run when subscribing fails.
                findViewById<ProgressBar>(R.id.pbMainList).setVisibility(View.GONE)
                SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), e.localizedMessage.toString())
                e.printStackTrace()
            }
        } else {
            // Offline, the country list is never requested and the screen shows only the snackbar.
            SnackBarUtils.error(this@ListActivity, findViewById<RelativeLayout>(R.id.rlList), getString(R.string.please_check_internet))
        }
    }

    /**
     * Rows with a null or empty name are ignored and the screen stays open. Otherwise the model is
     * written into this activity's own launch intent under "intent_country", the same key that
     * carried the boolean mode flag, and that intent is returned as the RESULT_OK data.
     */
    override fun linearClick(i: GetCountryModel) {
        if (i.vName != null && i.vName.isNotEmpty()) {
            intent.putExtra("intent_country", i as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Only the back icon is handled; it goes through onBackPressed, so the caller receives no
     * RESULT_OK data.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack1 -> {
                onBackPressed()
            }
        }
    }

    /**
     * Mirrors the country callback: a city with a non-empty name is returned under "intent_city"
     * in the launch intent with RESULT_OK, and the screen closes.
     */
    override fun linearClick(i: GetCityModel) {
        if (i.vName != null && i.vName.isNotEmpty()) {
            intent.putExtra("intent_city", i as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
