/*
 * Shows the signed-in user's profile and keeps the stored session in step with the server's
 * answer. onCreateView binds the views and starts a fetch through ProfileViewModel, whose RxJava
 * stream is subscribed here and held in a CompositeDisposable that onDestroyView clears. A "200"
 * status fills the name, email, city, country and image fields and stores the login type. A "401"
 * status wipes the stored user preferences and restarts the app at WelcomeActivity, and any other
 * status or error shows a snackbar. The edit icon opens EditProfileActivity under request code
 * 102, and an OK result for that code fetches the profile again.
 */
package com.ap.yarn.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetLoginResponse
import com.ap.yarn.presentation.EditProfileActivity
import com.ap.yarn.presentation.WelcomeActivity
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.ProfileViewModel
import com.app.yarn.R
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Acts as its own click listener, but onClick reacts only to the edit icon.
 */
class ProfileFragment : Fragment(), View.OnClickListener {

    /**
     * The view fields are bound in onCreateView, so reading any of them before that call throws
     * because they are lateinit.
     */
    lateinit var ivEdit: ImageView
    lateinit var pbMainProfile: ProgressBar
    lateinit var rlMainProfile: RelativeLayout
    lateinit var rlProfile: RelativeLayout
    lateinit var tvFirstNameValue: TextView
    lateinit var rlProfileHere: RelativeLayout
    lateinit var tvLastNameValue: TextView
    lateinit var tvEmailValue: TextView
    lateinit var tvCityValue: TextView
    lateinit var tvCountryValue: TextView
    lateinit var ivProfile: ImageView

    lateinit var profileViewModel: ProfileViewModel
    /**
     * getLoginModel is set only when a response carries data, so onClick checks isInitialized
     * before using it.
     */
    lateinit var getLoginResponse: GetLoginResponse
    lateinit var getLoginModel: GetLoginModel
    /**
     * This holds every profile subscription so onDestroyView can drop them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_profile, container, false)
        ivEdit = view.findViewById(R.id.ivEdit)
        pbMainProfile = view.findViewById(R.id.pbMainProfile)
        rlMainProfile = view.findViewById(R.id.rlMainProfile)
        rlProfile = view.findViewById(R.id.rlProfile)
        tvFirstNameValue = view.findViewById(R.id.tvFirstNameValue)
        rlProfileHere = view.findViewById(R.id.rlProfileHere)
        tvLastNameValue = view.findViewById(R.id.tvLastNameValue)
        tvEmailValue = view.findViewById(R.id.tvEmailValue)
        tvCityValue = view.findViewById(R.id.tvCityValue)
        tvCountryValue = view.findViewById(R.id.tvCountryValue)
        ivProfile = view.findViewById(R.id.ivProfile)
        ivEdit.setOnClickListener(this)

        // A new view model is built each time the view is created, with the hosting activity
        // passed in.
        profileViewModel = ProfileViewModel(requireActivity())
        // The fetch runs on every view creation, so returning to this fragment from the back stack
        // reloads the profile.
        getProfileDetails()
        return view
    }

    override fun onDestroyView() {
        // A request still under way when the view goes is let go: its answer finds no screen.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * When offline, this shows a snackbar and starts no request. When online, it shows the loading
     * layout and subscribes with three callbacks: result, error and completion. Each callback and
     * the catch block hides that layout again.
     */
    private fun getProfileDetails() {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {

                rlMainProfile.visibility = View.VISIBLE
                // Because of the safe call, a null stream from the view model means nothing is
                // subscribed and nothing is added to disposables.
                profileViewModel.getProfileDetails()
                    ?.subscribe({
                        getLoginResponse = it
                        // If data is null, getLoginModel keeps the model from an earlier fetch, or
                        // stays uninitialised if there was none.
                        getLoginResponse.data?.let { getLoginModel = it }
                        // View changes are posted to the main thread, because the result callback
                        // is not assumed to run on it.
                        requireActivity().runOnUiThread {
                            rlMainProfile.visibility = View.GONE
                            // Status is compared as a string, so a numeric 200 would not match;
                            // only the text "200" counts as success.
                            if (getLoginResponse.status != null && getLoginResponse.status.isNotEmpty() && getLoginResponse.status.equals("200")) {
                                // Fields are filled only when the data has a non-empty id; a "200"
                                // answer without one changes nothing and shows no message.
                                if (getLoginResponse.data != null && getLoginResponse.data.id.isNotEmpty()) {

                                    // Each field is written only when its value is non-null and
                                    // non-empty, so a blank value leaves whatever the view already
                                    // shows.
                                    if (getLoginModel.vImagePath != null && getLoginModel.vImagePath!!.isNotEmpty()) {
                                        Glide.with(requireActivity())
                                            .load(getLoginModel.vImagePath)
                                            .placeholder(R.drawable.ic_placeholder_category)
                                            .error(R.drawable.ic_placeholder_category)
                                            .into(ivProfile)
                                    }

                                    if (getLoginModel.vFirstName != null && getLoginModel.vFirstName!!.isNotEmpty()) {
                                        tvFirstNameValue.text = getLoginModel.vFirstName
                                    }

                                    if (getLoginModel.vLastName != null && getLoginModel.vLastName!!.isNotEmpty()) {
                                        tvLastNameValue.text = getLoginModel.vLastName
                                    }

                                    if (getLoginModel.vEmail != null && getLoginModel.vEmail!!.isNotEmpty()) {
                                        tvEmailValue.text = getLoginModel.vEmail
                                    }

                                    if (getLoginModel.vCountry != null && getLoginModel.vCountry!!.isNotEmpty()) {
                                        tvCountryValue.text = getLoginModel.vCountry
                                    }

                                    if (getLoginModel.vCity != null && getLoginModel.vCity!!.isNotEmpty()) {
                                        tvCityValue.text = getLoginModel.vCity
                                    }

                                    // A null login type is stored as an empty string.
                                    PreferenceUtils.setString(
                                        requireContext(),
                                        "pref_user_signup_type",
                                        getLoginModel.nLoginType ?: ""
                                    )
                                }
                            } else if (getLoginResponse.status != null && getLoginResponse.status.isNotEmpty() && getLoginResponse.status.equals(
                                    "401"
                                )
                            ) {
                                // A 401 answer ends the session locally: the login flag becomes
                                // false and each stored user field is blanked before the user is
                                // sent to the welcome screen.
                                PreferenceUtils.setBoolean(requireActivity(),"is_login", false)
                                PreferenceUtils.setString(requireActivity(),"pref_user_id", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_first_name", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_last_name", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_email", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_city", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_country", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_apitoken", "")
                                PreferenceUtils.setString(requireActivity(),"pref_user_imagepath", "")
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(
                                    requireActivity(),
                                    "pref_user_device_type",
                                    ""
                                )
                                PreferenceUtils.setString(requireActivity(),"pref_user_is_active", "")
                                val intent = Intent(
                                    requireActivity(),
                                    WelcomeActivity::class.java
                                )
                                // NEW_TASK together with CLEAR_TASK empties the task, so Back from
                                // WelcomeActivity cannot return to this screen.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                startActivity(intent)
                                requireActivity().finish()
                            } else {
                                // Any other status shows the server's message text over
                                // rlProfileHere.
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity,
                                    rlProfileHere,
                                    getLoginResponse.message
                                )
                            }
                        }
                    },
                        {
                            // The error callback hides the loading layout, logs the failure, and
                            // shows the throwable's localized message; a null message becomes the
                            // text "null".
                            requireActivity().runOnUiThread {
                                rlMainProfile.visibility = View.GONE
                                Log.e("Login API", "On Fail")
                                SnackBarUtils.error(
                                    requireContext() as AppCompatActivity,
                                    rlProfileHere,
                                    it?.localizedMessage.toString()
                                )
                            }
                        },
                        {
                            // The completion callback only hides the loading layout, in case no
                            // result arrived before the stream finished.
                            requireActivity().runOnUiThread {
                                rlMainProfile.visibility = View.GONE
                            }
                        })?.let(disposables::add)
            } catch (e: Exception) {
                // This catches exceptions thrown while building or subscribing to the request, not
                // those delivered later to the error callback.
                rlMainProfile.visibility = View.GONE
                SnackBarUtils.error(
                    requireContext() as AppCompatActivity,
                    rlProfileHere,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                requireActivity() as AppCompatActivity,
                rlProfileHere,
                getString(R.string.please_check_internet)
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            ProfileFragment().apply {
                // The arguments bundle is left empty, so the fragment needs no input to build.
                arguments = Bundle().apply {

                }
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit keeps the data already on screen; only RESULT_OK with request code 102
        // fetches again.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 102) {
                getProfileDetails()
            }
        }
    }

    override fun onClick(p0: View?) {
        // The profile opens for editing only once a fetch has loaded it.
        if (p0?.id == R.id.ivEdit && this::getLoginModel.isInitialized) {
            // The editor opens only when a network is available, and otherwise the same offline
            // snackbar appears.
            if (Global.isNetworkAvailable(requireActivity())) {
                val intent = Intent(requireActivity(), EditProfileActivity::class.java)
                // This passes the model from the most recent fetch that loaded one; 102 is the
                // request code that onActivityResult checks.
                intent.putExtra("profile_data", getLoginModel)
                startActivityForResult(intent,102)
            } else {
                SnackBarUtils.error(
                    requireActivity() as AppCompatActivity,
                    rlProfileHere,
                    getString(R.string.please_check_internet)
                )
            }
        }
    }
}
