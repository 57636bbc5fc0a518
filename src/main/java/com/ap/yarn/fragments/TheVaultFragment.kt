/*
 * Shows the user's vaults in a list and lets a premium user create, rename, delete and open them,
 * while a non-premium user sees only a panel whose button opens PremiumActivity. onViewCreated and
 * onActivityResult choose the panel from Constants.IS_PREMIUM. On the premium path they build
 * vaultViewModel, which every network method calls through, and vaultListAdapter, which
 * getListVault fills. createVault, updateVault and deleteVault each send one request, show the
 * rlVaultProfile overlay while it runs, and reload the list through getListVault when they
 * succeed. Every reply is routed by its status string, with '401' wiping the stored login;
 * subscriptions are collected in disposables and view work from the callbacks goes through
 * runOnUiThread.
 */
package com.ap.yarn.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ap.yarn.adapter.VaultListAdapter
import com.ap.yarn.model.CreateVaultModel
import com.ap.yarn.model.CreateVaultRequest
import com.ap.yarn.model.CreateVaultResponse
import com.ap.yarn.model.GetVaultListModel
import com.ap.yarn.model.GetVaultListResponse
import com.ap.yarn.model.GetVaultQuestionsRequest
import com.ap.yarn.model.UpdateVaultRequest
import com.ap.yarn.presentation.PremiumActivity
import com.ap.yarn.presentation.VaultQuestionsActivity
import com.ap.yarn.presentation.WelcomeActivity
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.VaultViewModel
import com.app.yarn.R
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList

import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Acts as its own click listener for ivAddVault and tvEnterTheVault, and as the
 * VaultListAdapter.OnClick callback for each row's edit, delete and view actions, so all user
 * input enters through this one class.
 */
class TheVaultFragment : Fragment(), View.OnClickListener, VaultListAdapter.OnClick {
    /**
     * Holds the latest create, update or delete reply; all three handlers write to it, so it
     * reflects whichever answered last, and being lateinit it is unset until the first such reply
     * arrives.
     */
    lateinit var createVaultResponse: CreateVaultResponse
    /**
     * Data list from the latest create, update or delete reply, replaced by an empty list when the
     * reply's data is null; createVault and updateVault treat an empty list under status '200' as
     * a failure and show the message instead of reloading.
     */
    lateinit var createVaultModel: ArrayList<CreateVaultModel>
    /**
     * Built only on the premium path of onViewCreated or onActivityResult, from vaultModelList;
     * getListVault later hands it each new list through setList rather than rebuilding it.
     */
    lateinit var vaultListAdapter: VaultListAdapter
    /**
     * Starts empty so the adapter can be built before the first load; getListVault assigns a new
     * list to this field on each reply instead of filling it in place, which is why the adapter is
     * given the new list through setList.
     */
    var vaultModelList: ArrayList<GetVaultListModel> = arrayListOf()
    /**
     * Created from the host activity on the premium path; every network method calls through it,
     * so those methods are only reached after that path has run.
     */
    lateinit var vaultViewModel: VaultViewModel
    /**
     * Last reply from the list request, stored before its status is examined.
     */
    lateinit var getVaultListResponse: GetVaultListResponse
    /**
     * Collects every request subscription so that onDestroyView can drop them together with one
     * clear call.
     */
    private val disposables = CompositeDisposable()
    /**
     * Used by onViewClick to open VaultQuestionsActivity; when that screen returns RESULT_OK the
     * whole list is fetched again, so changes made there appear here. The launcher is registered
     * as the fragment is constructed, since the Activity Result API requires registration before
     * the fragment is started.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            getListVault()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    /**
     * Picks the premium or non-premium layout once the view exists; requireView() is used
     * throughout, so this setup can only run after onCreateView has returned the inflated layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Premium path: the list panel and add button are shown and the upsell panel hidden, then
        // the RecyclerView is wired and the first load starts.
        if (Constants.IS_PREMIUM) {
            requireView().findViewById<RelativeLayout>(R.id.rlDataPremium).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivAddVault).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rlDataNotPremium).visibility = View.GONE
            // The view model has to exist before getListVault below, because that call subscribes
            // to its request straight away.
            vaultViewModel = VaultViewModel(requireActivity())

            requireView().findViewById<RecyclerView>(R.id.rvVault).layoutManager = LinearLayoutManager(requireActivity())
            // The adapter starts on the empty vaultModelList and receives real data only when the
            // first list reply arrives with status '200' and at least one vault.
            vaultListAdapter = VaultListAdapter(requireActivity(), vaultModelList, this@TheVaultFragment)
            requireView().findViewById<RecyclerView>(R.id.rvVault).adapter = vaultListAdapter
            // The add button is wired only here, so a non-premium screen has no way to start a
            // create request.
            requireView().findViewById<ImageView>(R.id.ivAddVault).setOnClickListener(this@TheVaultFragment)
            // First load of the list; it shows the overlay and replaces the placeholder or list
            // once the reply comes back.
            getListVault()
        } else {
            // Non-premium path: no view model or adapter is built and no request is sent; only
            // tvEnterTheVault is wired, leading to the premium screen.
            requireView().findViewById<RelativeLayout>(R.id.rlDataPremium).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivAddVault).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlDataNotPremium).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvEnterTheVault).setOnClickListener(this@TheVaultFragment)
        }


    }

    /**
     * Inflates fragment_the_vault without attaching it to the container, leaving attachment to the
     * fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_the_vault, container, false)
    }

    override fun onDestroyView() {
        // A request still under way when the view goes is let go: its answer finds no screen.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Sends a create request carrying the name typed in the add dialog. Status '200' with data
     * hides the overlay and reloads the list; '200' with empty data and '201' hide the overlay and
     * show the server message as an error; '401' signs out; any other status shows the message and
     * leaves the overlay for the completion handler to hide once the stream ends.
     */
    private fun createVault(vaultName: String) {
        // Without a network connection nothing is sent and no overlay appears; only the internet
        // warning is shown.
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.VISIBLE
                val createVaultRequest = CreateVaultRequest(vaultName)
                // If createVault returns null the ?. operator skips subscribing, so no handler
                // runs and nothing is added to disposables.
                vaultViewModel.createVault(createVaultRequest)
                    ?.subscribe(
                        { createVaultResponse ->
                            this.createVaultResponse = createVaultResponse
                            // A null data field becomes an empty list so the size check below
                            // needs no separate null test.
                            createVaultModel = createVaultResponse.data ?: ArrayList()
                            // Replies are tested in the order '200', '401', '201', and anything
                            // else, including a null or empty status, falls to the last branch.
                            if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "200") {
                                if (createVaultModel.size > 0) {
                                    // runOnUiThread runs the block at once when already on the
                                    // main thread and posts it otherwise, so the view changes here
                                    // always happen on the main thread.
                                    requireActivity().runOnUiThread {
                                        (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                        getListVault()
                                    }

                                } else {
                                    // A '200' reply carrying no vault data is reported with the
                                    // server message instead of triggering a reload.
                                    requireActivity().runOnUiThread {
                                        (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                        SnackBarUtils.error(
                                            requireActivity() as AppCompatActivity,
                                            requireView().findViewById(R.id.rlMainVault),
                                            createVaultResponse.message
                                        )
                                    }
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "401") {
                                requireActivity().runOnUiThread {
                                    // Sign-out: the login flag is cleared and each stored user
                                    // field, including the API token, is overwritten with an empty
                                    // string before leaving the screen.
                                    PreferenceUtils.setBoolean(requireActivity(), "is_login", false)
                                    PreferenceUtils.setString(requireActivity(), "pref_user_id", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_first_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_last_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_email", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_city", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_country", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_apitoken", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_imagepath", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_notification_enabled", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_device_type", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_active", "")
                                    val intent =
                                        Intent(requireActivity(), WelcomeActivity::class.java)
                                    // NEW_TASK together with CLEAR_TASK discards the existing
                                    // task, so WelcomeActivity becomes the only screen and back
                                    // cannot return here.
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    // The host activity is finished as well so it is not left
                                    // behind the welcome screen.
                                    requireActivity().finish()
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "201") {
                                // A '201' reply is treated as an error: the overlay is hidden and
                                // the server message is shown.
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }

                            } else {
                                // Any other status shows the server message; this branch leaves
                                // the overlay up until the completion handler hides it.
                                requireActivity().runOnUiThread {
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }
                            }
                        },
                        {
                            // Error handler: a failure whose message text contains '404' is shown
                            // as an empty list through llNoVault, and anything else goes through
                            // handleError. A null message becomes the text 'null' through toString
                            // and so never matches.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                Log.e("Vault List API", "On Fail")
                                if (it?.localizedMessage.toString().contains("404")) {
                                    requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                } else {
                                    handleError(it)
                                }
                            }
                        },
                        {
                            // Completion handler: hides the overlay once the stream finishes,
                            // including after branches that leave it visible.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                            }
                        }
                    )?.let(disposables::add)


            } catch (e: Exception) {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                // An exception raised while building or subscribing hides the overlay and shows
                // the exception text; a null message is shown as the text 'null'.
                SnackBarUtils.error(
                    requireActivity() as AppCompatActivity,
                    requireView().findViewById(R.id.rlMainVault),
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(requireActivity() as AppCompatActivity, requireView().findViewById(R.id.rlMainVault), getString(R.string.please_check_internet))
        }
    }

    /**
     * Renames the tapped vault by sending the dialog text together with the vault's id. Routing
     * follows createVault with one more branch: '422', like '201' and the fallback, hides the
     * overlay and shows the message as an error. A '200' with data shows the server message as a
     * toast before reloading the list.
     */
    private fun updateVault(vaultList: GetVaultListModel, vaultName: String) {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.VISIBLE
                // The id comes from the row the user tapped, so only that vault is changed; the
                // name is sent exactly as typed, even if it is unchanged.
                val updateVaultRequest = UpdateVaultRequest(vaultName, vaultList.id)
                vaultViewModel.updateVault(updateVaultRequest)
                    ?.subscribe(
                        { createVaultResponse ->
                            this.createVaultResponse = createVaultResponse
                            createVaultModel = createVaultResponse.data ?: ArrayList()
                            if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "200") {
                                if (createVaultModel.size > 0) {
                                    requireActivity().runOnUiThread {
                                        // The success message is shown as a short toast rather
                                        // than a snackbar, then the overlay is hidden and the list
                                        // is fetched again.
                                        Toast.makeText(requireActivity(), createVaultResponse.message, Toast.LENGTH_SHORT).show()
                                        (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                        getListVault()
                                    }

                                } else {
                                    requireActivity().runOnUiThread {
                                        (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                        SnackBarUtils.error(
                                            requireActivity() as AppCompatActivity,
                                            requireView().findViewById(R.id.rlMainVault),
                                            createVaultResponse.message
                                        )
                                    }
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "401") {
                                requireActivity().runOnUiThread {
                                    // Same sign-out as in createVault: the login flag and every
                                    // stored user field are cleared and the task restarts at
                                    // WelcomeActivity.
                                    PreferenceUtils.setBoolean(requireActivity(), "is_login", false)
                                    PreferenceUtils.setString(requireActivity(), "pref_user_id", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_first_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_last_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_email", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_city", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_country", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_apitoken", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_imagepath", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_notification_enabled", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_device_type", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_active", "")
                                    val intent =
                                        Intent(requireActivity(), WelcomeActivity::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "201") {
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }

                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "422") {
                                // A '422' reply hides the overlay and shows the server message as
                                // an error, the same handling as '201'.
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }

                            } else {
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }
                            }
                        },
                        {
                            // Failures follow the same rule as createVault: a message containing
                            // '404' shows the empty-list placeholder, anything else goes to
                            // handleError.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                Log.e("Update Vault API", "On Fail")
                                if (it?.localizedMessage.toString().contains("404")) {
                                    requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                } else {
                                    handleError(it)
                                }
                            }
                        },
                        {
                            // Hides the overlay when the update stream completes.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                            }
                        }
                    )?.let(disposables::add)

            } catch (e: Exception) {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                SnackBarUtils.error(
                    requireActivity() as AppCompatActivity,
                    requireView().findViewById(R.id.rlMainVault),
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(requireActivity() as AppCompatActivity, requireView().findViewById(R.id.rlMainVault), getString(R.string.please_check_internet))
        }
    }

    /**
     * Deletes the tapped vault by sending its id wrapped in a GetVaultQuestionsRequest. A '200'
     * reply reloads the list and shows the server message as a success snackbar; '401' signs out;
     * '201' and other statuses show the message as an error.
     */
    private fun deleteVault(vaultList: GetVaultListModel) {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.VISIBLE
                // Only the id is taken from the row; the rest of the model is not sent.
                val request = GetVaultQuestionsRequest(vaultList.id)
                vaultViewModel.deleteVault(request)
                    ?.subscribe(
                        { createVaultResponse ->
                            this.createVaultResponse = createVaultResponse
                            createVaultModel = createVaultResponse.data ?: ArrayList()
                            if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "200") {
                                // The reload is started before the posted block runs, so
                                // getListVault shows the overlay first and the block queued after
                                // it then hides the overlay and shows the success message.
                                getListVault()
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.success(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "401") {
                                requireActivity().runOnUiThread {
                                    // Same sign-out as in createVault: the login flag and every
                                    // stored user field are cleared and the task restarts at
                                    // WelcomeActivity.
                                    PreferenceUtils.setBoolean(requireActivity(), "is_login", false)
                                    PreferenceUtils.setString(requireActivity(), "pref_user_id", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_first_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_last_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_email", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_city", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_country", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_apitoken", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_imagepath", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_notification_enabled", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_device_type", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_active", "")
                                    val intent =
                                        Intent(requireActivity(), WelcomeActivity::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            } else if (createVaultResponse.status != null && createVaultResponse.status.isNotEmpty() && createVaultResponse.status == "201") {
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }

                            } else {
                                // Any other status shows the server message and leaves the overlay
                                // for the completion handler.
                                requireActivity().runOnUiThread {
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        createVaultResponse.message
                                    )
                                }
                            }
                        },
                        {
                            // Failures follow the same '404' rule as the other requests, showing
                            // the empty-list placeholder or passing the error to handleError.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                Log.e("Delete Vault API", "On Fail")
                                if (it?.localizedMessage.toString().contains("404")) {
                                    requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                } else {
                                    handleError(it)
                                }
                            }
                        },
                        {
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                            }
                        }
                    )?.let(disposables::add)


            } catch (e: Exception) {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                SnackBarUtils.error(
                    requireActivity() as AppCompatActivity,
                    requireView().findViewById(R.id.rlMainVault),
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(requireActivity() as AppCompatActivity, requireView().findViewById(R.id.rlMainVault), getString(R.string.please_check_internet))
        }
    }

    /**
     * Turns a failure into display text through Constants.parseError and shows it as an error
     * snackbar. Only the exact empty string is suppressed, so blank text would still be shown. Any
     * exception thrown while parsing or showing is discarded, so a failure inside this method
     * leaves the screen unchanged.
     */
    private fun handleError(errors: Throwable) {
        try {
            val error = Constants.parseError(errors, requireActivity())
            if (!error.equals("") && error != null) {
                error.let {
                    SnackBarUtils.error(
                        requireActivity() as AppCompatActivity,
                        requireView().findViewById(R.id.rlMainVault),
                        it
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fetches every vault and switches between rvVault and the llNoVault placeholder. Unlike the
     * other requests, a '404' status is an expected reply here: the placeholder shows the server's
     * message in tvNOVault. Errors whose text contains '404' also show the placeholder, while
     * other errors show their raw message directly instead of going through handleError.
     */
    private fun getListVault() {
        if (Global.isNetworkAvailable(requireActivity())) {
            try {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.VISIBLE
                vaultViewModel.getListVault()
                    ?.subscribe(
                        { getVaultListResponse ->
                            this.getVaultListResponse = getVaultListResponse
                            // The field is replaced on every reply, whatever its status, before
                            // the branches below examine it.
                            vaultModelList = getVaultListResponse.data ?: arrayListOf()
                            if (getVaultListResponse.status != null && getVaultListResponse.status.isNotEmpty() && getVaultListResponse.status == "200") {

                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    // Example: three vaults hide the placeholder, show the list
                                    // and give the adapter all three; zero vaults show the
                                    // placeholder and hide the list, and the adapter keeps
                                    // whatever list it held before.
                                    if (vaultModelList.size > 0) {
                                        requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.GONE
                                        requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.VISIBLE
                                        vaultListAdapter.setList(vaultModelList)
                                    } else {
                                        requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                        requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                    }
                                }
                            } else if (getVaultListResponse.status != null && getVaultListResponse.status.isNotEmpty() && getVaultListResponse.status == "401") {
                                // Sign-out on '401' first hides the overlay, then clears the login
                                // flag and each stored user field and restarts the task at
                                // WelcomeActivity.
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    PreferenceUtils.setBoolean(requireActivity(), "is_login", false)
                                    PreferenceUtils.setString(requireActivity(), "pref_user_id", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_first_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_last_name", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_email", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_city", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_country", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_apitoken", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_imagepath", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_notification_enabled", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_device_type", "")
                                    PreferenceUtils.setString(requireActivity(), "pref_user_is_active", "")
                                    val intent =
                                        Intent(requireActivity(), WelcomeActivity::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    startActivity(intent)
                                    requireActivity().finish()
                                }
                            } else if (getVaultListResponse.status != null && getVaultListResponse.status.isNotEmpty() && getVaultListResponse.status == "404") {
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    // The server's own message replaces the placeholder's text, so
                                    // the wording of the empty state comes from the reply.
                                    requireView().findViewById<TextView>(R.id.tvNOVault).setText(getVaultListResponse.message)
                                    requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                }
                            } else {
                                requireActivity().runOnUiThread {
                                    (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        getVaultListResponse.message
                                    )
                                }
                            }
                        },
                        {
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                                Log.e("Vault List API", "On Fail")
                                if (it?.localizedMessage.toString().contains("404")) {
                                    requireView().findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    requireView().findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                } else {
                                    // Errors other than '404' show their localized message
                                    // directly; a null message is shown as the text 'null'.
                                    SnackBarUtils.error(
                                        requireActivity() as AppCompatActivity,
                                        requireView().findViewById(R.id.rlMainVault),
                                        it?.localizedMessage.toString()
                                    )
                                }
                            }
                        },
                        {
                            // Hides the overlay when the list stream completes.
                            requireActivity().runOnUiThread {
                                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                            }
                        }
                    )?.let(disposables::add)


            } catch (e: Exception) {
                (requireView().findViewById(R.id.rlVaultProfile) as View).visibility = View.GONE
                SnackBarUtils.error(
                    requireActivity() as AppCompatActivity,
                    requireView().findViewById(R.id.rlMainVault),
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            // With no network nothing is fetched, and the list and placeholder keep whatever state
            // they already had.
            SnackBarUtils.error(requireActivity() as AppCompatActivity, requireView().findViewById(R.id.rlMainVault), getString(R.string.please_check_internet))
        }
    }

    /**
     * Handles the two views that register this fragment as their listener; any other id, or a null
     * view, matches neither branch and nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivAddVault -> {
                // The add dialog opens with an empty name. The first handler only dismisses it;
                // the second dismisses it and then creates a vault from etVaultName, which is read
                // from Constants.dialog after the dismiss, so that shared field must still refer
                // to this dialog.
                Constants.showAddVaultCustomDialog(
                    requireActivity(),
                    getString(R.string.str_create),
                    "",
                    { _ ->
                        Constants.dialog.dismiss()
                    }, { _ ->
                        Constants.dialog.dismiss()
                        createVault(Constants.dialog.findViewById<EditText>(R.id.etVaultName).text.toString())
                    }
                )
            }

            R.id.tvEnterTheVault -> {
                // Request code 500 is checked in onActivityResult, which redoes the panel setup
                // when the premium screen returns RESULT_OK; this route is separate from
                // resultLauncher.
                startActivityForResult(Intent(requireActivity(), PremiumActivity::class.java), 500)
            }
        }
    }

    /**
     * When the premium screen returns RESULT_OK, the panel choice made in onViewCreated is
     * repeated from the current Constants.IS_PREMIUM, so if that flag has become true the screen
     * switches to the list without recreating the fragment. Any other result or request code
     * leaves the screen as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 500) {

            if (Constants.IS_PREMIUM) {
                requireView().findViewById<RelativeLayout>(R.id.rlDataPremium).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivAddVault).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rlDataNotPremium).visibility = View.GONE

                // A fresh view model and adapter replace any earlier ones, and the new adapter is
                // bound again to vaultModelList before the list is fetched.
                vaultViewModel = VaultViewModel(requireActivity())

                requireView().findViewById<RecyclerView>(R.id.rvVault).layoutManager = LinearLayoutManager(requireActivity())
                vaultListAdapter = VaultListAdapter(requireActivity(), vaultModelList, this@TheVaultFragment)
                requireView().findViewById<RecyclerView>(R.id.rvVault).adapter = vaultListAdapter
                requireView().findViewById<ImageView>(R.id.ivAddVault).setOnClickListener(this@TheVaultFragment)

                getListVault()
            } else {
                // If IS_PREMIUM is still false the non-premium panel stays up and the button is
                // wired again, so the user can try once more.
                requireView().findViewById<RelativeLayout>(R.id.rlDataPremium).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.ivAddVault).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.rlDataNotPremium).visibility = View.VISIBLE

                requireView().findViewById<TextView>(R.id.tvEnterTheVault).setOnClickListener(this@TheVaultFragment)
            }

        }
    }

    /**
     * Factory that returns a new fragment carrying an empty arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TheVaultFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * Opens the shared dialog titled with str_update and filled with the vault's current name; the
     * second handler dismisses it and sends whatever text etVaultName then holds to updateVault
     * for this same vault.
     */
    override fun onEditClick(i: GetVaultListModel) {
        Constants.showAddVaultCustomDialog(
            requireActivity(),
            getString(R.string.str_update),
            i.vVaultName,
            { _ ->
                Constants.dialog.dismiss()
            }, { _ ->
                Constants.dialog.dismiss()
                updateVault(i, Constants.dialog.findViewById<EditText>(R.id.etVaultName).text.toString())
            }
        )
    }

    /**
     * In this dialog the first handler confirms, dismissing and then deleting the vault, and the
     * second only dismisses, which is the reverse of the handler order used by the add and edit
     * dialogs.
     */
    override fun onDeleteClick(i: GetVaultListModel) {
        Constants.showDeleteVaultCustomDialog(
            requireActivity(),
            { _ ->
                Constants.dialog.dismiss()
                deleteVault(i)
            }, { _ ->
                Constants.dialog.dismiss()
            }
        )
    }

    /**
     * Opens the questions screen. The model is passed as Serializable, so GetVaultListModel must
     * implement it. The question count is sent as a string extra.
     */
    override fun onViewClick(i: GetVaultListModel) {
        val intent = Intent(requireActivity(), VaultQuestionsActivity::class.java)
        intent.putExtra("vaultListModel", i)
        intent.putExtra("count", i.vault_questions_count.toString())
        // Launching through resultLauncher means that a RESULT_OK return from the questions screen
        // reloads this list.
        resultLauncher.launch(intent)
    }

}
