/*
 * Shows the questions saved in one vault, lets the user remove a question, and starts a game with
 * the vault's questions. onCreate reads the vault model from the intent and binds the adapter. It
 * then fetches the questions when the vault id is non-empty. Both network methods subscribe to a
 * VaultViewModel observable, show the progress bar, and switch the list, the empty-state layout
 * and the start button according to the string status returned. On "401", stored login preferences
 * are cleared and the app restarts at WelcomeActivity on a fresh task. Deleting goes through a
 * confirm dialog and, on "200", refetches the whole list.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.ap.yarn.adapter.VaultQuestionAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.CreateVaultResponse
import com.ap.yarn.model.DeleteVaultQuestionRequest
import com.ap.yarn.model.GetQuestionsModel
import com.ap.yarn.model.GetVaultListModel
import com.ap.yarn.model.GetVaultQuestionsRequest
import com.ap.yarn.model.GetVaultQuestionsResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.VaultViewModel
import com.app.yarn.R

import kotlinx.android.synthetic.main.activity_vault_questions.*

import java.io.Serializable

import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class VaultQuestionsActivity : BaseActivity(), View.OnClickListener, VaultQuestionAdapter.OnClick {
    /**
     * Created in onCreate before any request is sent; both getVaultQuestions and
     * deleteQuestionVault dereference it.
     */
    lateinit var vaultViewModel: VaultViewModel
    lateinit var vaultQuestionAdapter: VaultQuestionAdapter
    /**
     * Null when the intent carries no "vaultListModel" extra; in that case no title is set and no
     * questions are fetched.
     */
    var getVaultListModel: GetVaultListModel? = null
    /**
     * Holds the latest delete response so the subscriber's status switch and message lookups read
     * the same object.
     */
    var createVaultResponse: CreateVaultResponse? =null
    /**
     * This list is handed to the adapter at construction. Later responses reach the adapter only
     * through setList, so reassigning this field by itself does not change what the list shows.
     */
    var getVaultQuestionModel: ArrayList<GetQuestionsModel> = arrayListOf()
    /**
     * Set only when a question fetch emits. onClick reads its data for the start button, so
     * starting a game relies on a response having arrived first.
     */
    lateinit var getVaultQuestionsResponse: GetVaultQuestionsResponse
    /**
     * Stays "" when the extra is absent. If the extra exists but holds no string, getStringExtra
     * gives null and toString turns it into "null".
     */
    var count="";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vault_questions)

        if (intent != null && intent.hasExtra("vaultListModel")) {
            getVaultListModel = intent.getSerializableExtra("vaultListModel") as GetVaultListModel?
        }
        if (intent != null && intent.hasExtra("count")) {
            count = intent.getStringExtra("count").toString()
        }
        getVaultListModel?.let {
            // The title is replaced only for a non-empty name; otherwise the layout's own text
            // stays.
            if (getVaultListModel?.vVaultName != null && getVaultListModel?.vVaultName!!.isNotEmpty()) {
                tvTitle.text = getVaultListModel?.vVaultName
            }
        }

        vaultViewModel = VaultViewModel(this)
        rvVaultQuestion.layoutManager = LinearLayoutManager(this)
        // Passing this as the OnClick listener routes the adapter's delete taps to onDeleteClick.
        vaultQuestionAdapter = VaultQuestionAdapter(this, getVaultQuestionModel, this)
        rvVaultQuestion.adapter = vaultQuestionAdapter


        getVaultListModel?.let {
            // A missing or empty id skips the fetch, so the list stays empty and no progress bar
            // is shown.
            if (getVaultListModel?.id != null && getVaultListModel?.id!!.isNotEmpty()) {
                getVaultQuestions(getVaultListModel?.id!!)
            }
        }





        ivBack.setOnClickListener(this)
        tvStartGame.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Returns RESULT_OK just as the ivBack button does, so the caller sees the same result
        // whichever way the screen is left.
        setResult(Activity.RESULT_OK)
        finish()
    }

    //get vault question
    private fun getVaultQuestions(vaultId: String) {
        // Without a network, only a snackbar is shown; the progress bar never appears and the
        // views keep their current state.
        if (Global.isNetworkAvailable(this) == true) {
            try {
                val getVaultQuestionsRequest = GetVaultQuestionsRequest(vaultId)

                // The progress bar is shown before subscribing and hidden again by the success,
                // error and completion callbacks.
                pbMainVaultQuestion.visibility = View.VISIBLE
                val observable = vaultViewModel.getVaultQuestions(getVaultQuestionsRequest)
                observable?.subscribe(
                    { res ->
                        getVaultQuestionsResponse = res
                        getVaultQuestionModel = getVaultQuestionsResponse.data;

                        // View changes are wrapped in runOnUiThread because they must happen on
                        // the main thread, whatever thread the subscriber runs on.
                        runOnUiThread {
                            pbMainVaultQuestion.visibility = View.GONE
                            // Status is compared as text: "200" fills or empties the list, "401"
                            // logs out, "404" shows the empty state, and any other value shows the
                            // response message in a snackbar.
                            if (getVaultQuestionsResponse != null && getVaultQuestionsResponse.status != null && getVaultQuestionsResponse.status.isNotEmpty() && getVaultQuestionsResponse.status.equals(
                                    "200"
                                )
                            ) {
                                // A null or zero-size data list is handled like a 404: the empty
                                // layout is shown and the list and start button are hidden.
                                if (getVaultQuestionsResponse != null && getVaultQuestionsResponse.data != null && getVaultQuestionsResponse.data.size>0) {
                                    llNoVaultQuestion.visibility = View.GONE
                                    tvStartGame.visibility = View.VISIBLE
                                    rlVaultQuestion.visibility = View.VISIBLE
                                    vaultQuestionAdapter.setList(getVaultQuestionsResponse.data)
                                }else{
                                    llNoVaultQuestion.visibility = View.VISIBLE
                                    rlVaultQuestion.visibility = View.GONE
                                    tvStartGame.visibility = View.GONE
                                }
                            }else  if(getVaultQuestionsResponse != null && getVaultQuestionsResponse.status != null && getVaultQuestionsResponse.status.isNotEmpty() && getVaultQuestionsResponse.status.equals("401")){
                                // A 401 blanks every stored user field and the login flag. It then
                                // opens WelcomeActivity with NEW_TASK and CLEAR_TASK, so no
                                // earlier screen stays on the back stack.
                                PreferenceUtils.setBoolean(this, "is_login", false)
                                PreferenceUtils.setString(this, "pref_user_id", "")
                                PreferenceUtils.setString(this, "pref_user_first_name", "")
                                PreferenceUtils.setString(this, "pref_user_last_name", "")
                                PreferenceUtils.setString(this, "pref_user_email", "")
                                PreferenceUtils.setString(this, "pref_user_city", "")
                                PreferenceUtils.setString(this, "pref_user_country", "")
                                PreferenceUtils.setString(this, "pref_user_apitoken", "")
                                PreferenceUtils.setString(this, "pref_user_imagepath", "")
                                PreferenceUtils.setString(
                                    this,
                                    "pref_user_is_notification_enabled",
                                    ""
                                )
                                PreferenceUtils.setString(this, "pref_user_device_type", "")
                                PreferenceUtils.setString(this, "pref_user_is_active", "")

                                val intent = Intent(this, WelcomeActivity::class.java)
                                intent.addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                                startActivity(intent)
                                finish()
                            }else if(getVaultQuestionsResponse != null && getVaultQuestionsResponse.status != null && getVaultQuestionsResponse.status.isNotEmpty() && getVaultQuestionsResponse.status.equals("404")){
                                llNoVaultQuestion.visibility = View.VISIBLE
                                rlVaultQuestion.visibility = View.GONE
                                tvStartGame.visibility = View.GONE
                            }else{
                                SnackBarUtils.error(
                                    this, rlVaultQuestion, getVaultQuestionsResponse.message
                                )
                            }
                        }
                    },
                    { err ->
                        runOnUiThread {
                            // A failure whose message contains "404" ends with the empty-state
                            // layout visible: it is hidden and then shown again. The list and
                            // start button keep their previous visibility.
                            if(err?.localizedMessage.toString().contains("404")){
                                llNoVaultQuestion.visibility = View.GONE
                                pbMainVaultQuestion.visibility = View.GONE
                                llNoVaultQuestion.visibility = View.VISIBLE
                            }else{
                                // Any other failure hides the empty state and shows the
                                // throwable's message, which may be the text "null", in a
                                // snackbar.
                                llNoVaultQuestion.visibility = View.GONE
                                pbMainVaultQuestion.visibility = View.GONE;
                                Log.e("Vault Question API", "On Fail")
                                SnackBarUtils.error(
                                    this,
                                    rlVaultQuestion,
                                    err?.localizedMessage.toString()
                                )
                            }
                        }
                    },
                    {
                        runOnUiThread {
                            // Completion only hides the progress bar; the view state was already
                            // set in the success callback.
                            pbMainVaultQuestion.visibility = View.GONE
                        }
                    }

                )?.let(disposables::add)
            } catch (e: Exception) {
                // Catches exceptions thrown while building the request or subscribing, not those
                // raised later inside the callbacks.
                pbMainVaultQuestion.visibility = View.GONE;
                SnackBarUtils.error(this,rlVaultQuestion,e.localizedMessage.toString())
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(this,rlVaultQuestion,getString(R.string.please_check_internet))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                setResult(Activity.RESULT_OK)
                finish();
            }
            R.id.tvStartGame -> {
                val intent = Intent(this, PlayersActivity::class.java)
                // The extras tell PlayersActivity to start a game in "Vault" mode, with the vault
                // name and the fetched question list.
                intent.putExtra("isFrom","Vault")
                intent.putExtra("vaultName", getVaultListModel?.vVaultName)
                // The cast throws if the runtime list type is not Serializable. Reading
                // getVaultQuestionsResponse throws if no fetch has emitted yet.
                intent.putExtra("vaultQuestions",getVaultQuestionsResponse.data as Serializable)
                startActivity(intent)
            }
        }
    }

    override fun onDeleteClick(model: GetQuestionsModel) {
        // The confirm action dismisses the shared Constants.dialog and then deletes; the cancel
        // action only dismisses it.
        Constants.showDeleteVaultQuestionCustomDialog(this,{v ->
            Constants.dialog.dismiss()
            deleteQuestionVault(model)
        }){ view ->
            Constants.dialog.dismiss()
        }
    }

    //delete questions from vault
    private fun deleteQuestionVault(model: GetQuestionsModel) {
        // Mirrors getVaultQuestions: with no network, only a snackbar is shown.
        if (Global.isNetworkAvailable(this) == true) {
            try {

                pbMainVaultQuestion.visibility = View.VISIBLE;
                // If the vault model or its id is null, the !! throws a NullPointerException. The
                // catch below handles it, hides the progress bar and shows the exception text.
                val deleteQuestionRequest = DeleteVaultQuestionRequest(getVaultListModel?.id!!, model.id)
                val observable = vaultViewModel.removeQuestionFromVault(deleteQuestionRequest)
                observable?.subscribe(
                    { res ->
                        createVaultResponse = res
                        // "200" reloads the list from the server instead of removing the row
                        // locally. "401" logs out. "201" and any other status show the response
                        // message, and the !! throws if that message is null.
                        when (createVaultResponse?.status) {
                            "200" -> {
                                // The refetch shows the progress bar again through
                                // getVaultQuestions, while the runOnUiThread block that follows
                                // hides it.
                                getVaultQuestions(getVaultListModel?.id!!)
                                runOnUiThread {
                                    pbMainVaultQuestion.visibility = View.GONE;
                                }
                            }

                            "401" -> {
                                runOnUiThread {
                                    // Same logout sequence as the 401 case in getVaultQuestions;
                                    // any change to the stored fields should be made in both
                                    // places.
                                    PreferenceUtils.setBoolean(this, "is_login", false)
                                    PreferenceUtils.setString(this, "pref_user_id", "")
                                    PreferenceUtils.setString(this, "pref_user_first_name", "")
                                    PreferenceUtils.setString(this, "pref_user_last_name", "")
                                    PreferenceUtils.setString(this, "pref_user_email", "")
                                    PreferenceUtils.setString(this, "pref_user_city", "")
                                    PreferenceUtils.setString(this, "pref_user_country", "")
                                    PreferenceUtils.setString(this, "pref_user_apitoken", "")
                                    PreferenceUtils.setString(this, "pref_user_imagepath", "")
                                    PreferenceUtils.setString(
                                        this,
                                        "pref_user_is_notification_enabled",
                                        ""
                                    )
                                    PreferenceUtils.setString(this, "pref_user_device_type", "")
                                    PreferenceUtils.setString(this, "pref_user_is_active", "")

                                    val intent = Intent(this, WelcomeActivity::class.java)
                                    intent.addFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    )
                                    startActivity(intent)
                                    finish()
                                }

                            }

                            "201" -> {
                                runOnUiThread {
                                    pbMainVaultQuestion.visibility = View.GONE;
                                    SnackBarUtils.error(
                                        this,
                                        rlVaultQuestion,
                                        createVaultResponse?.message!!
                                    )
                                }
                            }

                            else -> {
                                runOnUiThread {
                                    // This branch does not hide the progress bar itself; the
                                    // completion callback hides it.
                                    SnackBarUtils.error(
                                        this,
                                        rlVaultQuestion,
                                        createVaultResponse?.message!!
                                    )
                                }
                            }
                        }
                    },
                    { err ->
                        runOnUiThread {
                            pbMainVaultQuestion.visibility = View.GONE;
                            Log.e("Delete Vault API", "On Fail")
                            // A delete error containing "404" shows llNoVaultQuestion rather than a
                            // snackbar.
                            if(err?.localizedMessage.toString().contains("404")){
                                llNoVaultQuestion.visibility = View.VISIBLE
                            }else{
                                // Errors without "404" in the message leave the empty-state layout
                                // as it was and are reported through handleError.
                                handleError(err)
                            }
                        }
                    }
                    , {
                        runOnUiThread {
                            // Completion hides the progress bar for every status, including those
                            // whose branches leave it visible.
                            pbMainVaultQuestion.visibility = View.GONE;
                        }
                    })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainVaultQuestion.visibility = View.GONE;
                SnackBarUtils.error(this,rlVaultQuestion,e.localizedMessage.toString())
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(this,rlVaultQuestion,getString(R.string.please_check_internet))

        }
    }

    /**
     * Constants.parseError turns the throwable into display text. Any exception raised while
     * parsing or showing it is swallowed, so reporting a failure cannot crash the error callback.
     */
    private fun handleError(err: Throwable) {

        try {
            val errMsg = Constants.parseError(err,this)
            // An empty or null message shows nothing, so such failures pass silently apart from
            // the progress bar being hidden.
            if (errMsg != "" && errMsg != null) {
                SnackBarUtils.error(this,rlVaultQuestion,errMsg)
            }
        } catch (e: Exception) {
            // failures while reporting the error are ignored
        }
    }
}
