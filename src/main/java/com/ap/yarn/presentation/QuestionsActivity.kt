/*
 * Runs a question-and-answer game screen. It shows one question at a time from getQuestionsModel,
 * moves a read-only progress bar, and rotates who asks and who answers among the named players.
 * Questions come from the launching intent when isFrom is "Vault", and from
 * homeViewModel.getQuestions otherwise. Skipping walks the local list in vault mode and fetches a
 * replacement from the server otherwise. Premium users can add the shown question to vaults, or
 * remove it, through a bottom sheet whose adapter, vaultList and the question's vaultData are kept
 * in step after each call. Every server call checks connectivity, shows pbMainQuestion, adds its
 * subscription to disposables and sends a "401" status to logoutToWelcome.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.yarn.R
import com.ap.yarn.adapter.VaultCategoryAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.AddQuestionToVaultResponse
import com.ap.yarn.model.CreateVaultModel
import com.ap.yarn.model.CreateVaultRequest
import com.ap.yarn.model.CreateVaultResponse
import com.ap.yarn.model.DeleteVaultQuestionRequest
import com.ap.yarn.model.GetCategoryModel
import com.ap.yarn.model.GetQuestionsModel
import com.ap.yarn.model.GetQuestionsRequest
import com.ap.yarn.model.GetQuestionsResponse
import com.ap.yarn.model.GetSkipQuestionModel
import com.ap.yarn.model.GetSkipQuestionRequest
import com.ap.yarn.model.GetSkipQuestionResponse
import com.ap.yarn.model.GetSubCategoryModel
import com.ap.yarn.model.GetVaultListModel
import com.ap.yarn.model.GetVaultListResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.HomeViewModel
import com.ap.yarn.viewmodel.VaultViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Random
import kotlin.math.roundToInt
import kotlinx.android.synthetic.main.activity_questions.*
import kotlinx.android.synthetic.main.add_question_to_vault_layout.view.*
import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Acts as the click listener for ivClose, tvEndTurn, tvSkip and rlVault. It also implements
 * VaultCategoryAdapter.OnClick, so checkbox taps in the vault sheet come back through
 * onCheckboxClick. Most state lives in mutable fields that the click handlers and the network
 * callbacks share.
 */
class QuestionsActivity : BaseActivity(), View.OnClickListener, VaultCategoryAdapter.OnClick {
    lateinit var homeViewModel: HomeViewModel
    lateinit var vaultViewModel: VaultViewModel
    /**
     * Percent of the game completed, kept as a float so fractional steps add up without loss; only
     * its rounded value reaches seekBar and tvProgressValue. It grows by stepSizeProgressForCount
     * in setupNextQuestion and on vault-mode skips, and countQuestionSeekbar resets it to 0.
     */
    var currentProgress: Float = 0F
    /**
     * Position of the shown question in getQuestionsModel. It starts at 0 and only moves forward:
     * setupNextQuestion, vault-mode skips and a successful server skip each add one. tvEndTurn
     * compares it with the last index to decide when the game ends.
     */
    var currentQuestionIndex: Int = 0
    var categoryModel: GetCategoryModel? = null
    var getSubCategoryModel: GetSubCategoryModel? = null
    /**
     * Player count as text, taken from intent_selected_players. The turn logic branches on "1",
     * "2" and any other value, and onCreate parses it as an integer when player names are present.
     */
    var selectedPlayers = ""
    var subCategoryId = ""
    /**
     * Last responses from the skip, create, delete and add calls. Each success callback stores its
     * response here and then reads the field back.
     */
    var getSkipQuestionResponse: GetSkipQuestionResponse? = null
    var createVaultResponse: CreateVaultResponse? = null
    var addQuestionToVaultResponse: AddQuestionToVaultResponse? = null
    lateinit var createVaultModel: ArrayList<CreateVaultModel>
    /**
     * The user's vaults, replaced by getListVault once the list call returns. openBottomSheet
     * hands the list object current at that moment to a new adapter, so a later reassignment of
     * this field does not reach an adapter that already exists.
     */
    var vaultModelList = ArrayList<GetVaultListModel>()
    lateinit var getVaultListResponse: GetVaultListResponse
    var selectedPlayersName = ArrayList<String>()
    var stepSizeProgress: Float = 0F
    lateinit var getQuestionsResponse: GetQuestionsResponse
    /**
     * Percent added per question, which is 100 divided by the question count. With 8 questions
     * each step is 12.5, so after rounding the bar reads 13%, 25%, 38% and so on.
     */
    var stepSizeProgressForCount: Float = 0F
    /**
     * Questions of the current game, taken from the intent in vault mode or from the questions
     * call otherwise; the server skip appends to it. Each entry carries isInVault and vaultData,
     * which the vault calls update in place for the entry at currentQuestionIndex.
     */
    var getQuestionsModel = ArrayList<GetQuestionsModel>()
    /**
     * Index into selectedPlayersName of the player to ask in two-player games. It starts at 1,
     * which matches the "Ask" text onCreate sets for two players. currentQuestionIsForPrevious
     * keeps the value from before the last change, so the handover dialog can name who receives
     * the device.
     */
    var currentQuestionIsFor = 1
    var currentQuestionIsForPrevious = 1
    var getSkipQuestionModel = ArrayList<GetSkipQuestionModel>()
    /**
     * Player indices 0 to n-1 for a count n of 3 to 6, built in onCreate; any other count leaves
     * it empty.
     */
    var initial_playerList = ArrayList<Int>()
    /**
     * Candidate indices for the next random pick in games of three or more players, rebuilt on
     * every draw.
     */
    var game_playerList = ArrayList<Int>()
    /**
     * Indices of the current asker and answerer in games of three or more players.
     * currentAnswering stays -1 until the background draw in onCreate finishes, so until then no
     * index is excluded as the previous answerer.
     */
    var currentAsking = 0
    var currentAnswering = -1
    /**
     * Ids of every question in the current list, joined with commas into idListString for the skip
     * request; createQuestionIdList rebuilds both.
     */
    var idList = ArrayList<String>()
    var idListString = ""
    /**
     * Ids of the vaults that hold the shown question. They are parsed from its vaultData and
     * written back to it after each add or remove.
     */
    var vaultList = ArrayList<String>()
    /**
     * Equals "Vault" when the questions came from a saved vault. In that mode the vault button is
     * hidden, skip moves through the local list, and close adds the vaultHere extra.
     */
    var isFrom = ""
    var vaultName = ""

    /**
     * All three are created in openBottomSheet. The vault callbacks and createVault read
     * vaultCategoryAdapter, and those are reached from the sheet; setupNextQuestion checks
     * isInitialized first.
     */
    lateinit var mBottomSheetDialog: BottomSheetDialog
    lateinit var bottomView: View
    lateinit var vaultCategoryAdapter: VaultCategoryAdapter
    /**
     * Reads the intent, builds the player list, sets the first "Ask" text and wires the click
     * listeners. It then either fetches questions or uses the vault questions passed in. The vault
     * list is fetched in both modes so the sheet has data when it opens.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questions)
        homeViewModel = HomeViewModel(this)
        vaultViewModel = VaultViewModel(this)

        if (intent != null) {
            if (intent != null && intent.hasExtra("isFrom")) {
                isFrom = intent.getStringExtra("isFrom").toString()
            }
            if (intent != null && intent.hasExtra("vaultName")) {
                vaultName = intent.getStringExtra("vaultName").toString()
            }
            // The unchecked cast requires the extra to be an ArrayList of GetQuestionsModel. When
            // the list is not empty, the bar is reset, the id list is built and the first question
            // is shown, the same steps getQuestions runs after a successful fetch.
            if (intent != null && intent.hasExtra("vaultQuestions")) {
                getQuestionsModel = intent.getSerializableExtra("vaultQuestions") as ArrayList<GetQuestionsModel>
                if (getQuestionsModel.size > 0) {
                    countQuestionSeekbar(getQuestionsModel.size)
                    createQuestionIdList(getQuestionsModel)
                    tvQuestion.text = getQuestionsModel.get(currentQuestionIndex).vQuestion
                    // Premium users see a filled or empty vault icon depending on isInVault; all
                    // other users see the lock icon whatever the question. The same rule is
                    // repeated wherever the shown question changes.
                    if (Constants.IS_PREMIUM) {
                        if (getQuestionsModel.get(currentQuestionIndex).isInVault) {
                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                        } else {
                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                        }
                    } else {
                        ivVaultLock.setBackground(getDrawable(R.drawable.ic_lock_vault))
                    }
                }
            }
            if (intent.hasExtra("intent_category")) {
                categoryModel = intent.getSerializableExtra("intent_category") as GetCategoryModel?
            }
            if (intent.hasExtra("intent_subcategory")) {
                getSubCategoryModel =
                    intent.getSerializableExtra("intent_subcategory") as GetSubCategoryModel?
            }
            if (intent.hasExtra("intent_selected_players")) {
                selectedPlayers = intent.getStringExtra("intent_selected_players").toString()
                // Builds indices 0 to n-1 for n players, so "4" yields [0, 1, 2, 3]. Counts of 1
                // and 2 add nothing here, because those games use fixed turn rules.
                if (selectedPlayers == "3") {
                    initial_playerList.add(0)
                    initial_playerList.add(1)
                    initial_playerList.add(2)
                } else if (selectedPlayers == "4") {
                    initial_playerList.add(0)
                    initial_playerList.add(1)
                    initial_playerList.add(2)
                    initial_playerList.add(3)
                } else if (selectedPlayers == "5") {
                    initial_playerList.add(0)
                    initial_playerList.add(1)
                    initial_playerList.add(2)
                    initial_playerList.add(3)
                    initial_playerList.add(4)
                } else if (selectedPlayers == "6") {
                    initial_playerList.add(0)
                    initial_playerList.add(1)
                    initial_playerList.add(2)
                    initial_playerList.add(3)
                    initial_playerList.add(4)
                    initial_playerList.add(5)
                }
            }
            if (intent.hasExtra("intent_subcategory_id")) {
                // The string template turns whatever getStringExtra returns into a String, so
                // subCategoryId is never null.
                subCategoryId = "${intent.getStringExtra("intent_subcategory_id")}"
            }
            if (intent.hasExtra("intent_selected_playername")) {
                selectedPlayersName =
                    intent.getStringArrayListExtra("intent_selected_playername") as ArrayList<String>
            }
        }

        // With names, the first answerer is chosen here; without names the game is played alone.
        if (selectedPlayersName.size > 0) {
            // parseInt requires selectedPlayers to hold a number whenever names were passed; a
            // blank or non-numeric value throws here.
            if (Integer.parseInt(selectedPlayers) > 2) {
                // For more than two players, a random entry of initial_playerList is drawn. This
                // needs the count to be 3 to 6, because an empty list makes Random.nextInt(0)
                // throw.
                var x = initial_playerList[Random().nextInt(initial_playerList.size)]
                // Pick a first answering player other than player 0
                Thread {
                    // Redraws until the result is not 0; with three players each draw succeeds
                    // with probability 2/3. The loop runs on a background thread, and only the
                    // final result is posted to the UI thread, where currentAnswering and the
                    // "Ask" text are set.
                    while (x == 0)
                        x = getRandomIndex(initial_playerList)
                    runOnUiThread {
                        currentAnswering = x
                        tvAskThisQuestion.text = "Ask " + selectedPlayersName[x]
                        tvEndTurn.text = getString(R.string.str_end_turn)
                    }
                }.start()
            } else {
                // With two players, player 1 answers first, matching the starting value of
                // currentQuestionIsFor.
                tvAskThisQuestion.text = "Ask " + selectedPlayersName.get(1)
                tvEndTurn.text = getString(R.string.str_end_turn)
            }
        } else {
            // Without names, the button reads as "next question" rather than "end turn".
            tvAskThisQuestion.text = "Ask yourself"
            tvEndTurn.text = getString(R.string.str_next_question)
        }

        // Consumes every touch so the bar cannot be dragged; its position changes only from code.
        seekBar!!.setOnTouchListener { v, event -> true }
        ivClose.setOnClickListener(this)
        tvEndTurn.setOnClickListener(this)
        tvSkip.setOnClickListener(this)
        rlVault.setOnClickListener(this)
        // In vault mode no fetch runs. Skip is hidden when the vault holds only one question,
        // since there is nothing to move to, and the vault button is hidden.
        if (isFrom != "Vault") {
            rlVault.visibility = View.VISIBLE
            getQuestions()
        } else {
            if (getQuestionsModel.size == 1) {
                tvSkip.visibility = View.GONE
            } else {
                tvSkip.visibility = View.VISIBLE
            }
            rlVault.visibility = View.GONE
        }
        getListVault()
    }

    /**
     * Returns a random element of list, not a position; here the elements are player indices. An
     * empty list makes nextInt throw IllegalArgumentException.
     */
    fun getRandomIndex(list: ArrayList<Int>): Int {
        return list[Random().nextInt(list.size)]
    }

    /**
     * Fetches questions for subCategoryId and the player count. The response is stored in
     * getQuestionsModel before its status is checked. On "200" the first question, the bar and the
     * id list are set up; on "401" the session ends; otherwise the server message is shown.
     */
    private fun getQuestions() {
        if (Global.isNetworkAvailable(this)) {
            try {
                val getQuestionsRequest = GetQuestionsRequest(
                    subCategoryId,
                    selectedPlayers.toString()
                )
                pbMainQuestion.visibility = View.VISIBLE
                // subscribe takes three callbacks: result, error and completion. The Disposable it
                // returns goes into disposables. runOnUiThread keeps view changes on the main
                // thread, whichever thread delivers the callback.
                homeViewModel!!.getQuestions(
                    getQuestionsRequest
                )
                    ?.subscribe(Consumer<GetQuestionsResponse> { getQuestionsResponse ->
                        this.getQuestionsResponse = getQuestionsResponse
                        getQuestionsModel = this.getQuestionsResponse.data
                        // The status is compared as a string; a null or empty status fails every
                        // comparison and lands in the final branch.
                        if (this.getQuestionsResponse!!.status != null && this.getQuestionsResponse!!.status.length > 0 && this.getQuestionsResponse!!.status == "200") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                if (getQuestionsModel.size > 0) {
                                    countQuestionSeekbar(getQuestionsModel.size)
                                    createQuestionIdList(getQuestionsModel)
                                    tvQuestion.text =
                                        getQuestionsModel.get(currentQuestionIndex).vQuestion
                                    if (Constants.IS_PREMIUM) {
                                        if (getQuestionsModel.get(currentQuestionIndex).isInVault) {
                                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                                        } else {
                                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                                        }
                                    } else {
                                        ivVaultLock.setBackground(getDrawable(R.drawable.ic_lock_vault))
                                    }
                                } else {
                                    // A "200" with no questions is reported with the server
                                    // message, and the screen keeps its empty question text.
                                    SnackBarUtils.error(
                                        this,
                                        rlQuestion!!,
                                        this.getQuestionsResponse!!.message
                                    )
                                }
                            }
                        } else if (this.getQuestionsResponse!!.status != null && this.getQuestionsResponse!!.status.length > 0 && this.getQuestionsResponse!!.status == "401") {
                            runOnUiThread { logoutToWelcome() }
                        } else {
                            // For statuses other than "200" and "401" the spinner is left visible
                            // here, and hiding it is left to the completion Action.
                            runOnUiThread {
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    this.getQuestionsResponse!!.message
                                )
                            }
                        }
                    },
                        Consumer<Throwable> { e ->
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                Log.e(
                                    "Question API",
                                    "On Fail"
                                )
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    e?.localizedMessage.toString()
                                )
                            }
                        },
                        Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                // Catches exceptions thrown directly in this block, such as from the view model
                // call. Errors raised inside the stream reach the error Consumer instead.
                pbMainQuestion.visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    rlQuestion!!,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            // Without connectivity no request is made, and only a snackbar is shown.
            SnackBarUtils.error(
                this,
                rlQuestion!!,
                getString(R.string.please_check_internet)
            )
        }
    }

    // Clears the stored session and returns to the welcome screen
    private fun logoutToWelcome() {
        // Resets the login flag and blanks every stored profile field, including the API token.
        PreferenceUtils.setBoolean(this, "is_login", false)
        PreferenceUtils.setString(this, "pref_user_id", "")
        PreferenceUtils.setString(this, "pref_user_first_name", "")
        PreferenceUtils.setString(this, "pref_user_last_name", "")
        PreferenceUtils.setString(this, "pref_user_email", "")
        PreferenceUtils.setString(this, "pref_user_city", "")
        PreferenceUtils.setString(this, "pref_user_country", "")
        PreferenceUtils.setString(this, "pref_user_apitoken", "")
        PreferenceUtils.setString(this, "pref_user_imagepath", "")
        PreferenceUtils.setString(this, "pref_user_is_notification_enabled", "")
        PreferenceUtils.setString(this, "pref_user_device_type", "")
        PreferenceUtils.setString(this, "pref_user_is_active", "")
        val intent = Intent(this, WelcomeActivity::class.java)
        // These flags start WelcomeActivity in a fresh task and clear the old one, so Back cannot
        // return to this game; finish also ends this instance.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Resets the bar for a new list of size questions. size must be above 0, which both callers
     * check first, because 100 divided by 0f gives Infinity.
     */
    private fun countQuestionSeekbar(size: Int) {
        // With 3 questions, each step is 33.33, shown as 33% and then 67% after two advances.
        stepSizeProgress = 100 / size.toFloat()
        stepSizeProgressForCount = 100 / size.toFloat()
        currentProgress = 0F
        seekBar!!.progress = 0
        tvProgressValue!!.setText(0.toString() + "%")
    }

    private fun createQuestionIdList(questionsModel: ArrayList<GetQuestionsModel>) {
        // ArrayList.add returns true every time, so the condition always passes and every id is
        // kept in list order, duplicates included.
        idList = ArrayList()
        val questions = ArrayList<GetQuestionsModel>()
        for (i in questionsModel) {
            if (idList.add(i.id)) {
                questions.add(i)
            }
        }
        // Ids 12, 15 and 20 become "12,15,20", the form sent in the skip request.
        idListString = idList.joinToString(",")
    }

    /**
     * Asks the server for a replacement question, given the category, the subcategory and the ids
     * already in the list. On "200" with data, the first returned question is appended and the
     * index moves on by one. A "404" hides skip, a "401" logs out, and any other status shows the
     * message.
     */
    private fun skipQuestion() {
        if (Global.isNetworkAvailable(this)) {
            try {
                // Rebuilt here so that ids of questions appended by earlier skips are included in
                // the request.
                createQuestionIdList(getQuestionsModel)
                // With no category extra, categoryModel?.id.toString() gives the text "null",
                // because toString on a null value returns that text.
                var getSkipQuestionRequest = GetSkipQuestionRequest(
                    categoryModel?.id.toString(),
                    subCategoryId,
                    idListString
                )
                pbMainQuestion.visibility = View.VISIBLE
                homeViewModel!!.skipQuestion(
                    getSkipQuestionRequest
                )
                    ?.subscribe(Consumer<GetSkipQuestionResponse> {
                        getSkipQuestionResponse = it
                        // A response without data reads as an empty list. The value is read before
                        // the status is checked.
                        getSkipQuestionModel = getSkipQuestionResponse?.data ?: ArrayList()
                        if (getSkipQuestionResponse != null && getSkipQuestionResponse!!.status != null && getSkipQuestionResponse!!.status.length > 0 && getSkipQuestionResponse!!.status == "200") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                if (getSkipQuestionModel.size > 0) {
                                    // Only the id, category, subcategory and question text come
                                    // from the server; the remaining arguments are empty strings
                                    // and false.
                                    val model = GetQuestionsModel(
                                        getSkipQuestionModel.get(0).id,
                                        categoryModel?.id.toString(),
                                        subCategoryId,
                                        getSkipQuestionModel.get(0).vQuestion,
                                        "",
                                        "",
                                        "",
                                        false,
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                    )
                                    // The question is appended to the end of the list. The index
                                    // then moves forward by one, and the question at the new index
                                    // is shown.
                                    getQuestionsModel.add(model)
                                    currentQuestionIndex++
                                    tvQuestion.text =
                                        getQuestionsModel.get(currentQuestionIndex).vQuestion
                                    if (Constants.IS_PREMIUM) {
                                        if (getQuestionsModel.get(currentQuestionIndex).isInVault) {
                                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                                        } else {
                                            ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                                        }
                                    } else {
                                        ivVaultLock.setBackground(getDrawable(R.drawable.ic_lock_vault))
                                    }
                                } else {
                                    SnackBarUtils.error(
                                        this,
                                        rlQuestion!!,
                                        getSkipQuestionResponse?.message!!
                                    )
                                }
                            }
                        } else if (getSkipQuestionResponse != null && getSkipQuestionResponse?.status != null && getSkipQuestionResponse?.status!!.length > 0 && getSkipQuestionResponse?.status == "404") {
                            // After a "404", tvSkip stays hidden for the rest of this game,
                            // because no later step in this mode shows it again.
                            tvSkip.visibility = View.GONE
                            pbMainQuestion.visibility = View.GONE
                            SnackBarUtils.error(
                                this,
                                rlQuestion!!,
                                getSkipQuestionResponse?.message!!
                            )
                        } else if (getSkipQuestionResponse != null && getSkipQuestionResponse?.status != null && getSkipQuestionResponse?.status!!.length > 0 && getSkipQuestionResponse?.status == "401") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                logoutToWelcome()
                            }
                        } else {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    getSkipQuestionResponse?.message!!
                                )
                            }
                        }
                    },
                        Consumer<Throwable> { e ->
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                Log.e(
                                    "Question API",
                                    "On Fail"
                                )
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    e?.localizedMessage.toString()
                                )
                            }
                        },
                        Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainQuestion.visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    rlQuestion!!,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                this,
                rlQuestion!!,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Removes the shown question from the vault named in the request. On "200" it updates
     * isInVault, drops the vault id from vaultList, writes the remaining ids back to vaultData,
     * clears the icon when no vault is left, and passes the question and the list to the adapter.
     * A "201" is shown as an error message, and errors whose text contains "404" are not reported.
     */
    private fun deleteQuestionVault(deleteVaultQuestionRequest: DeleteVaultQuestionRequest) {
        if (Global.isNetworkAvailable(this)) {
            try {
                pbMainQuestion.visibility = View.VISIBLE
                vaultViewModel!!.removeQuestionFromVault(
                    deleteVaultQuestionRequest
                )
                    ?.subscribe(Consumer<CreateVaultResponse> { createVaultResponse ->
                        this.createVaultResponse = createVaultResponse
                        if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "200") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                // Still saved while the question is in any other vault.
                                getQuestionsModel.get(currentQuestionIndex).isInVault = vaultList.any { it != deleteVaultQuestionRequest.vault_id }
                                var get = false
                                // With vaultList ["3", "7"] and vault_id "7", isInVault stays true
                                // because of "3", vaultData becomes "3", and the icon stays
                                // filled. With only ["7"], isInVault becomes false and the list
                                // empties.
                                get = vaultList.contains(deleteVaultQuestionRequest.vault_id)
                                if (get) {
                                    vaultList.remove(deleteVaultQuestionRequest.vault_id)
                                    getQuestionsModel.get(currentQuestionIndex).vaultData =
                                        vaultList.joinToString(",")
                                }
                                // The icon changes only when the list becomes empty.
                                if (vaultList.size == 0) {
                                    ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                                }
                                vaultCategoryAdapter.setQuestionModl(getQuestionsModel.get(currentQuestionIndex),vaultList)
                            }
                        } else if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "401") {
                            runOnUiThread { logoutToWelcome() }
                        } else if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "201") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                SnackBarUtils.error(
                                    this,
                                    findViewById<RelativeLayout>(R.id.rlQuestion),
                                    this.createVaultResponse!!.message
                                )
                            }
                        } else {
                            // For other statuses the spinner is left visible here, and hiding it
                            // is left to the completion Action.
                            runOnUiThread {
                                SnackBarUtils.error(
                                    this,
                                    findViewById<RelativeLayout>(R.id.rlQuestion),
                                    this.createVaultResponse!!.message
                                )
                            }
                        }
                    },
                        Consumer<Throwable> { e ->
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                Log.e(
                                    "Delete Vault API",
                                    "On Fail"
                                )
                                // Errors whose message contains "404" are dropped silently; all
                                // others go through handleError.
                                if (!e?.localizedMessage.toString().contains(
                                        "404"
                                    )
                                ) {
                                    handleError(e)
                                }
                            }

                        },
                        Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainQuestion.visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    findViewById<RelativeLayout>(R.id.rlQuestion),
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                this,
                findViewById<RelativeLayout>(R.id.rlQuestion),
                getString(R.string.please_check_internet)
            )
        }
    }


    /**
     * Adds the shown question to a vault, using the same request type as removal, which carries
     * the vault id and the question id. On "200" the question is marked as being in a vault, the
     * vault id joins vaultList once, vaultData is rewritten, the icon is filled and the adapter is
     * refreshed.
     */
    private fun addQuestionToVault(i: DeleteVaultQuestionRequest) {
        if (Global.isNetworkAvailable(this)) {
            try {
                pbMainQuestion.visibility = View.VISIBLE
                vaultViewModel!!.addQuestionToVault(
                    i
                )
                    ?.subscribe(Consumer<AddQuestionToVaultResponse> { addQuestionToVaultResponse ->
                        this.addQuestionToVaultResponse = addQuestionToVaultResponse
                        if (this.addQuestionToVaultResponse != null && this.addQuestionToVaultResponse!!.status != null && this.addQuestionToVaultResponse!!.status.length > 0 && this.addQuestionToVaultResponse!!.status == "200") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                getQuestionsModel.get(currentQuestionIndex).isInVault = true
                                var get = false
                                get = vaultList.contains(i.vault_id)
                                // The contains check stops a vault id from appearing twice in
                                // vaultList and vaultData; adding "3" again to ["3"] leaves both
                                // unchanged.
                                if (!get) {
                                    vaultList.add(i.vault_id)
                                    getQuestionsModel.get(currentQuestionIndex).vaultData =
                                        vaultList.joinToString(",")
                                }
                                // The icon is filled no matter how many vaults now hold the
                                // question, since at least this one does.
                                ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                                vaultCategoryAdapter.setQuestionModl(getQuestionsModel.get(currentQuestionIndex),vaultList)
                            }
                        } else if (this.addQuestionToVaultResponse != null && this.addQuestionToVaultResponse!!.status != null && this.addQuestionToVaultResponse!!.status.length > 0 && this.addQuestionToVaultResponse!!.status == "401") {
                            runOnUiThread { logoutToWelcome() }
                        } else if (this.addQuestionToVaultResponse != null && this.addQuestionToVaultResponse!!.status != null && this.addQuestionToVaultResponse!!.status.length > 0 && this.addQuestionToVaultResponse!!.status == "201") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    this.addQuestionToVaultResponse!!.message
                                )
                            }
                        } else {
                            runOnUiThread {
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    this.addQuestionToVaultResponse!!.message
                                )
                            }
                        }
                    },
                        Consumer<Throwable> { e ->
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                Log.e(
                                    "Add Question to Vault API",
                                    "On Fail"
                                )
                                if (!e?.localizedMessage.toString().contains(
                                        "404"
                                    )
                                ) {
                                    handleError(e)
                                }
                            }
                        },
                        Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainQuestion.visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    rlQuestion!!,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                this,
                rlQuestion!!,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Shows the text that Constants.parseError derives from the throwable. Null or empty text
     * shows nothing. Any exception while parsing or showing is swallowed, so reporting an error
     * cannot itself crash the screen.
     */
    private fun handleError(e: Throwable) {
        try {
            val message = Constants.parseError(e, this)
            if (message != null && message != "") {
                SnackBarUtils.error(
                    this,
                    rlQuestion!!,
                    message
                )
            }
        } catch (err: Exception) {
        }
    }

    /**
     * Builds a fresh dialog, view and adapter on every open, for the question passed in. vaultList
     * is re-read from that question's vaultData, replacing the list held since the last change.
     */
    private fun openBottomSheet(questionModel: GetQuestionsModel) {
        bottomView = layoutInflater.inflate(R.layout.add_question_to_vault_layout, null)
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setOnShowListener { }
        bottomView.ivClose.setOnClickListener {
            mBottomSheetDialog.dismiss()
        }
        bottomView.rvVaultCategory.layoutManager = LinearLayoutManager(this)
        // The length check is needed because "".split(",") returns a list holding one empty
        // string, which would read as a vault id. With a check in place, "3,7" gives ["3", "7"].
        if (questionModel.vaultData.length > 0) {
            vaultList =
                ArrayList(questionModel.vaultData.split(","))
        } else {
            vaultList = ArrayList()
        }
        // The adapter is built from vaultModelList as it stands now. If getListVault has not
        // returned yet, the adapter gets the earlier list, which is empty at first.
        vaultCategoryAdapter =
            VaultCategoryAdapter(this, vaultModelList, this, questionModel, vaultList)
        bottomView.rvVaultCategory.adapter = vaultCategoryAdapter
        // Opens a name dialog. Its second callback reads etVaultName and creates the vault; its
        // first callback only closes the dialog. The name is sent as typed, with no check for
        // empty text.
        bottomView.tvCreateToVault.setOnClickListener {
            Constants.showAddVaultCustomDialog(
                this,
                getString(R.string.str_create),
                "",
                {
                    Constants.dialog.dismiss()
                },
                {
                    Constants.dialog.dismiss()
                    createVault(Constants.dialog.findViewById<EditText>(R.id.etVaultName).text.toString())
                }
            )
        }
        mBottomSheetDialog.setContentView(bottomView)
        mBottomSheetDialog.show()
    }

    /**
     * Creates a vault with the given name. On "200" with data, the first returned vault becomes a
     * GetVaultListModel with an empty question list and is added to the open sheet through
     * setAddNewVault. vaultCategoryAdapter is already set by then, because this call is reached
     * only from the sheet.
     */
    private fun createVault(name: String) {
        if (Global.isNetworkAvailable(this)) {
            try {
                pbMainQuestion.visibility = View.VISIBLE
                val createVaultRequest = CreateVaultRequest(name)
                vaultViewModel!!.createVault(
                    createVaultRequest
                )
                    ?.subscribe(Consumer<CreateVaultResponse> { createVaultResponse ->
                        this.createVaultResponse = createVaultResponse
                        // data is read before the status is checked.
                        createVaultModel = createVaultResponse!!.data
                        if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "200") {
                            if (createVaultModel.size > 0) {
                                runOnUiThread {
                                    pbMainQuestion.visibility = View.GONE
                                    Toast.makeText(
                                        this,
                                        this.createVaultResponse!!.message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    // Only the id and the name come from the response; the other
                                    // strings are empty.
                                    val model = GetVaultListModel(
                                        createVaultModel.get(0).id,
                                        "",
                                        createVaultModel.get(0).vVaultName,
                                        "", "", "", "", ArrayList<GetQuestionsModel>()
                                    )
                                    vaultCategoryAdapter.setAddNewVault(model)
                                }
                            } else {
                                runOnUiThread {
                                    pbMainQuestion.visibility = View.GONE
                                    SnackBarUtils.error(
                                        this,
                                        rlQuestion!!,
                                        this.createVaultResponse!!.message
                                    )
                                }
                            }
                        } else if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "401") {
                            runOnUiThread { logoutToWelcome() }
                        } else if (this.createVaultResponse != null && this.createVaultResponse!!.status != null && this.createVaultResponse!!.status.length > 0 && this.createVaultResponse!!.status == "201") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    this.createVaultResponse!!.message
                                )
                            }
                        } else {
                            runOnUiThread {
                                SnackBarUtils.error(
                                    this,
                                    rlQuestion!!,
                                    this.createVaultResponse!!.message
                                )
                            }
                        }
                    },
                        Consumer<Throwable> { e ->
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                                Log.e(
                                    "Vault List API",
                                    "On Fail"
                                )
                                // Unlike the add and remove calls, an error containing "404" here
                                // toggles llNoVault and rvVault instead of being ignored.
                                if (!e?.localizedMessage.toString().contains(
                                        "404"
                                    )
                                ) {
                                    handleError(e)
                                } else {
                                    findViewById<LinearLayout>(R.id.llNoVault).visibility = View.VISIBLE
                                    findViewById<RecyclerView>(R.id.rvVault).visibility = View.GONE
                                }
                            }

                        },
                        Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainQuestion.visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    rlQuestion!!,
                    e.localizedMessage.toString()
                )
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                this,
                rlQuestion!!,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Loads the user's vaults into vaultModelList for the sheet, replacing the list whatever the
     * status. "200" only hides the spinner and "401" logs out; other statuses and errors show
     * nothing. Unlike the other calls, an exception thrown here is only printed.
     */
    private fun getListVault() {
        if (Global.isNetworkAvailable(this)) {
            try {
                pbMainQuestion.visibility = View.VISIBLE
                vaultViewModel!!.getListVault()?.subscribe(
                    Consumer<GetVaultListResponse> { getVaultListResponse ->
                        this.getVaultListResponse = getVaultListResponse
                        vaultModelList = this.getVaultListResponse.data
                        if (this.getVaultListResponse.status != null && this.getVaultListResponse.status.length > 0 && this.getVaultListResponse.status == "200") {
                            runOnUiThread {
                                pbMainQuestion.visibility = View.GONE
                            }
                        } else if (this.getVaultListResponse.status != null && this.getVaultListResponse.status.length > 0 && this.getVaultListResponse.status == "401") {
                            runOnUiThread { logoutToWelcome() }
                        } else if (this.getVaultListResponse.status != null && this.getVaultListResponse.status.length > 0 && this.getVaultListResponse.status == "404") {
                            runOnUiThread { }
                        } else {
                            runOnUiThread { }
                        }
                    },
                    Consumer<Throwable> { e ->
                        runOnUiThread {
                            pbMainQuestion.visibility = View.GONE
                            Log.e(
                                "Vault List API",
                                "On Fail"
                            )
                            if (e?.localizedMessage.toString().contains("404")) {
                            }
                        }
                    },
                    Action { runOnUiThread { pbMainQuestion.visibility = View.GONE } })?.let(disposables::add)
            } catch (e: Exception) {
                pbMainQuestion.visibility = View.GONE
                e.printStackTrace()
            }
        } else {
            SnackBarUtils.error(
                this,
                rlQuestion!!,
                getString(R.string.please_check_internet)
            )
        }
    }

    /**
     * Request code 300 is the PremiumActivity launch from the vault button. On RESULT_OK the icon
     * is chosen again from the current Constants.IS_PREMIUM and the shown question's isInVault,
     * using the same rule as elsewhere.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                if (Constants.IS_PREMIUM) {
                    if (getQuestionsModel.get(currentQuestionIndex).isInVault) {
                        ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                    } else {
                        ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                    }
                } else {
                    ivVaultLock.setBackground(getDrawable(R.drawable.ic_lock_vault))
                }
            }
        }

    }

    /**
     * Dispatches on the id of the tapped view; when v is null, no branch matches.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Premium users get the vault sheet for the shown question. Other users go to
            // PremiumActivity, whose result comes back to onActivityResult under code 300.
            R.id.rlVault -> {
                if (Constants.IS_PREMIUM) {
                    openBottomSheet(getQuestionsModel.get(currentQuestionIndex))
                } else {
                    startActivityForResult(
                        Intent(
                            this,
                            PremiumActivity::class.java
                        ), 300
                    )
                }
            }
            R.id.ivClose -> {
                // Both paths open HomeActivity in a cleared task and finish this screen; only
                // vault mode adds the vaultHere extra.
                if (isFrom == "Vault") {
                    seekBar!!.progress = 0
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.putExtra("vaultHere", "vaultHere")
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                } else {
                    seekBar!!.progress = 0
                    val intent = Intent(this, HomeActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
            R.id.tvEndTurn -> {
                // At the last question the game ends. The players, the category data, the mode and
                // the full question list, including questions appended by skips, go to
                // CompleteYarnActivity, and this screen finishes. Because this check runs first,
                // the branches below run only while another question remains.
                if (getQuestionsModel.size - 1 == currentQuestionIndex) {
                    seekBar!!.progress = 0
                    val intent = Intent(this, CompleteYarnActivity::class.java)
                    intent.putExtra("intent_selected_players", selectedPlayers)
                    intent.putExtra("intent_subcategory_id", subCategoryId)
                    intent.putExtra("intent_selected_playername", selectedPlayersName)
                    intent.putExtra("intent_category", categoryModel)
                    intent.putExtra("intent_subcategory", getSubCategoryModel)
                    intent.putExtra("isFrom", isFrom)
                    intent.putExtra("vaultName", vaultName)
                    intent.putExtra("vaultQuestions", getQuestionsModel)
                    startActivity(intent)
                    finish()
                } else if (selectedPlayers == "1") {
                    if (getQuestionsModel.size - 1 == currentQuestionIndex) {
                        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show()
                    } else {
                        setupNextQuestion()
                    }
                } else if (selectedPlayers == "2") {
                    // The turn index wraps to 0 after the last name, so with two players it
                    // alternates. For example, with currentQuestionIsFor at 1, Previous becomes 1
                    // and currentQuestionIsFor becomes 0. The dialog names player 1, and on
                    // confirm the text becomes "Ask" player 0 and the next question shows.
                    currentQuestionIsForPrevious = currentQuestionIsFor;
                    if ((selectedPlayersName.size - 1) == currentQuestionIsFor) {
                        currentQuestionIsFor = 0
                    } else {
                        currentQuestionIsFor++
                    }
                    Constants.showCustomDialog(this,
                        "Pass the device to " + selectedPlayersName[currentQuestionIsForPrevious],
                        {
                            // Undo the turn change
                            if (currentQuestionIsFor == 0) {
                                // Restores the index from before the tap: with two names, 0 goes
                                // back to 1. Previous is set equal to the restored value.
                                currentQuestionIsFor = selectedPlayersName.size - 1
                                currentQuestionIsForPrevious = currentQuestionIsFor
                            } else {
                                currentQuestionIsFor--
                                currentQuestionIsForPrevious = currentQuestionIsFor
                            }
                            Constants.dialog.dismiss()
                        },
                        {
                            // The second callback commits the change: the asked name is updated,
                            // and the game moves on.
                            Constants.dialog.dismiss()
                            tvAskThisQuestion.text = "Ask " + selectedPlayersName[currentQuestionIsFor]
                            if (getQuestionsModel.size - 1 == currentQuestionIndex) {
                                Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show()
                            } else {
                                setupNextQuestion()
                            }
                        })
                } else {
                    // With three or more players, the device goes to a random player other than
                    // the current asker. x is drawn before the dialog, so dismissing through the
                    // first callback changes nothing, and the next tap draws again.
                    game_playerList = ArrayList()
                    for (i in 0 until selectedPlayersName.size) {
                        if (i != currentAsking) {
                            game_playerList.add(i)
                        }
                    }
                    var x = getRandomIndex(game_playerList)
                    Constants.showCustomDialog(this,
                        "Pass the device to " + selectedPlayersName[x],
                        {
                            Constants.dialog.dismiss()
                        },
                        {
                            // On confirm, x becomes the asker, and the answerer is drawn from
                            // everyone except the new asker and the previous answerer. For
                            // example, with four players, asker 0 and answerer 2, x comes from {1,
                            // 2, 3}; if x is 3, y comes from {0, 1}. With three or more names at
                            // least one candidate remains.
                            currentAsking = x;
                            Constants.dialog.dismiss()
                            game_playerList = ArrayList()
                            for (j in 0 until selectedPlayersName.size) {
                                if (j != currentAnswering && j != currentAsking) {
                                    game_playerList.add(j)
                                }
                            }
                            var y = getRandomIndex(game_playerList)
                            currentAnswering = y;
                            tvAskThisQuestion.text = "Ask " + selectedPlayersName[y]
                            if (getQuestionsModel.size - 1 == currentQuestionIndex) {
                                Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show()
                            } else {
                                setupNextQuestion()
                            }
                        })
                }
            }
            R.id.tvSkip -> {
                // Vault mode walks the local list: the bar advances one step, and the index moves
                // forward unless it is already at the last question. With three questions,
                // skipping from index 0 shows index 1, and skipping from index 1 shows index 2 and
                // hides tvSkip.
                if (isFrom == "Vault") {
                    currentProgress += stepSizeProgressForCount
                    seekBar!!.progress = currentProgress.roundToInt()
                    tvProgressValue!!.setText(currentProgress.roundToInt().toString() + "%")
                    if (currentQuestionIndex == getQuestionsModel.size - 1) {
                        if (isFrom == "Vault") {

                        } else {
                            tvSkip.visibility = View.GONE
                        }
                    } else {
                        currentQuestionIndex++
                        if (currentQuestionIndex == getQuestionsModel.size - 1) {
                            if (isFrom == "Vault") {
                                tvSkip.visibility = View.GONE
                            }
                        }
                        tvQuestion.text = getQuestionsModel.get(currentQuestionIndex).vQuestion
                    }
                } else {
                    // In other modes the server is asked for a replacement question, and the bar
                    // does not advance on a skip.
                    skipQuestion()
                }
            }
        }
    }

    /**
     * Back always opens HomeActivity in a cleared task, even in vault mode, and never adds the
     * vaultHere extra that ivClose adds.
     */
    override fun onBackPressed() {
        seekBar!!.progress = 0
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
    /**
     * Moves to the next question. The bar advances one step before the index does, so with four
     * questions the last question shows 75%. The bar never shows 100% here, because the final End
     * turn leaves for CompleteYarnActivity instead. vaultList and the icon are then reloaded for
     * the new question.
     */
    private fun setupNextQuestion() {
        try {
            currentProgress += stepSizeProgressForCount
            seekBar!!.progress = currentProgress.roundToInt()
            tvProgressValue!!.setText(currentProgress.roundToInt().toString() + "%")
            currentQuestionIndex++
            tvQuestion.text = getQuestionsModel.get(currentQuestionIndex).vQuestion
            // In vault mode tvSkip is hidden at the last question, matching the skip handler.
            if (currentQuestionIndex == getQuestionsModel.size - 1) {
                if (isFrom == "Vault") {
                    tvSkip.visibility = View.GONE
                }
            }
            // vaultList must follow the shown question, because the add and remove callbacks use
            // this list to edit the entry at currentQuestionIndex.
            if (getQuestionsModel.get(currentQuestionIndex).vaultData.length > 0) {
                vaultList = ArrayList(getQuestionsModel.get(currentQuestionIndex).vaultData.split(","))
            } else {
                vaultList = ArrayList()
            }
            // The adapter exists once the bottom sheet has been opened.
            if (::vaultCategoryAdapter.isInitialized) vaultCategoryAdapter.setQuestionModl(
                getQuestionsModel.get(currentQuestionIndex),
                vaultList
            )
            if (Constants.IS_PREMIUM) {
                if (getQuestionsModel.get(currentQuestionIndex).isInVault) {
                    ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_fill))
                } else {
                    ivVaultLock.setBackground(getDrawable(R.drawable.ic_vault_unfill))
                }
            } else {
                ivVaultLock.setBackground(getDrawable(R.drawable.ic_lock_vault))
            }
        } catch (err: Exception) {
            // Any exception, such as an index past the end of the list, is printed and swallowed,
            // and the steps after the failing one do not run.
            err.printStackTrace()
        }
    }
    /**
     * Called for a checkbox tap in the vault sheet. The request carries the vault id and the
     * question id; "ADD" adds the question, and any other value of str removes it.
     */
    override fun onCheckboxClick(
        i: GetVaultListModel,
        model: GetQuestionsModel,
        str: String
    ) {
        var deleteVaultQuestionRequest = DeleteVaultQuestionRequest(i.id, model.id)
        if (str == "ADD") {
            addQuestionToVault(deleteVaultQuestionRequest)
        } else {
            deleteQuestionVault(deleteVaultQuestionRequest)
        }
    }

}
