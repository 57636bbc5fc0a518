/*
 * Lets the user pick how many players (2 to 6) will play and enter a name for each, then starts
 * QuestionsActivity. onCreate reads the incoming extras first: vault questions, which limit which
 * count buttons are shown; a category, which supplies the background; a subcategory, which
 * supplies the title and a maximum player count; and an earlier count with its names, which are
 * restored. Every count button goes through onClick to a setSelectedNP method, which stores
 * selectedPlayers, highlights that button and shows that many name rows. Start game checks the
 * names with getSelectedPlayersName. If they pass, it forwards every received extra plus the names
 * to QuestionsActivity and finishes this screen.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetCategoryModel
import com.ap.yarn.model.GetQuestionsModel
import com.ap.yarn.model.GetSubCategoryModel
import com.app.yarn.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_players.*
import unnamed.SnackBarUtils

/**
 * Registered as the single click listener for the five count buttons, the back icon and the start
 * button, so every tap is dispatched by view id in onClick.
 */
class PlayersActivity : BaseActivity(), View.OnClickListener {

    /**
     * Category passed in under "intent_category": read for its background image and forwarded
     * unchanged on start.
     */
    var categoryModel: GetCategoryModel? = null
    /**
     * Subcategory from "intent_subcategory": its vName sets the title, its nMaxPlayer limits the
     * counts and its id is forwarded on start.
     */
    var getSubCategoryModel: GetSubCategoryModel? = null

    /**
     * Current player count. It stays 0 only until onCreate's default click on tv2p sets it to 2,
     * and getSelectedPlayersName treats anything outside 2..6 as an error.
     */
    var selectedPlayers = 0
    /**
     * Filled only by getSelectedPlayersName on success, in player order, then sent as
     * "intent_selected_playername".
     */
    var selectedPlayersName: ArrayList<String> = ArrayList()
    /**
     * Snapshots of the six name fields, refreshed each time getSelectedPlayersName runs, including
     * rows that are currently hidden.
     */
    var player1Name = ""
    var player2Name = ""
    var player3Name = ""
    var player4Name = ""
    var player5Name = ""
    var player6Name = ""

    /**
     * Count restored from "intent_selected_players" as a string; an empty value means there is
     * nothing to restore.
     */
    var selectedPlayersIntent = ""
    /**
     * Names restored from "intent_selected_playername". They must hold at least as many entries as
     * selectedPlayersIntent names, since they are indexed from 0 up to count minus 1.
     */
    var selectedPlayersNameIntent: ArrayList<String> = ArrayList()

    /**
     * isFrom, vaultName and vault_questions are only read here and passed on to QuestionsActivity
     * unchanged.
     */
    var isFrom = ""
    var vaultName = ""
    var vault_questions: ArrayList<GetQuestionsModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_players)

        // Wrapping the extra in a string template turns a present-but-null value into the text
        // "null" instead of leaving the field empty.
        if (intent != null && intent.hasExtra("isFrom")) {
            isFrom = "${intent.getStringExtra("isFrom")}"
        }
        if (intent != null && intent.hasExtra("vaultName")) {
            vaultName = "${intent.getStringExtra("vaultName")}"
        }
        if (intent != null && intent.hasExtra("vaultQuestions")) {
            vault_questions =
                intent.getSerializableExtra("vaultQuestions") as ArrayList<GetQuestionsModel>

            // The number of vault questions limits which player counts are offered
            if (vault_questions.size >= 6) {
                // Example: 4 questions skip the first two tests and show the 2, 3 and 4 buttons.
                // With fewer than 2 questions no branch runs and the buttons keep their layout
                // visibility. The count set here is later overwritten by the default tv2p click,
                // so these branches in effect decide only which buttons are visible.
                selectedPlayers = 6
                display6Players()
            } else if (vault_questions.size >= 5) {
                selectedPlayers = 5
                display5Players()
            } else if (vault_questions.size >= 4) {
                selectedPlayers = 4
                display4Players()
            } else if (vault_questions.size >= 3) {
                selectedPlayers = 3
                display3Players()
            } else if (vault_questions.size >= 2) {
                // With exactly 2 questions every count button is hidden, so 2 players (set by the
                // default click below) is the only choice.
                selectedPlayers = 2
                display2Players()
            }
        }

        if (intent.hasExtra("intent_category")) {
            categoryModel = intent.getSerializableExtra("intent_category") as GetCategoryModel?
            if (categoryModel != null) {
                // The image is loaded only when the path is non-empty; otherwise ivBackground1
                // keeps whatever the layout gives it.
                if (categoryModel!!.vSubCategoryBackgroundPath != null && categoryModel!!.vSubCategoryBackgroundPath!!.length > 0) {
                    Glide.with(this)
                        .load(categoryModel!!.vSubCategoryBackgroundPath)
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary)
                        .into(ivBackground1)
                }
            }
        }
        if (intent != null && intent.hasExtra("intent_subcategory")) {
            getSubCategoryModel =
                intent.getSerializableExtra("intent_subcategory") as GetSubCategoryModel?
        }
        if (intent != null && intent.hasExtra("intent_selected_players")) {
            selectedPlayersIntent = "${intent.getStringExtra("intent_selected_players")}"
        }
        if (intent != null && intent.hasExtra("intent_selected_playername")) {
            selectedPlayersNameIntent =
                intent.getStringArrayListExtra("intent_selected_playername") as ArrayList<String>
        }

        // The title prefers a non-empty subcategory name and otherwise falls back to vaultName,
        // which is itself empty when that extra was absent.
        if (getSubCategoryModel != null && getSubCategoryModel!!.vName != null) {
            if (getSubCategoryModel?.vName!!.length > 0) {
                tvTitle.text = getSubCategoryModel?.vName
            } else {
                tvTitle.text = vaultName
            }
        } else {
            tvTitle.text = vaultName
        }

        tv2p.setOnClickListener(this)
        tv3p.setOnClickListener(this)
        tv4p.setOnClickListener(this)
        tv5p.setOnClickListener(this)
        tv6p.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvStartGame.setOnClickListener(this)

        // Runs after the vault branch, so a subcategory's nMaxPlayer decides the visible buttons
        // when both are present.
        if (getSubCategoryModel != null) {
            if (getSubCategoryModel!!.nMaxPlayer != null && getSubCategoryModel!!.nMaxPlayer!!.length > 0) {
                setMaxPlayers()
            }
        }

        // performClick calls the listener directly, even when tv2p is hidden. This makes 2 players
        // the starting selection and shows rows 1 and 2 before any restored count below replaces
        // it.
        tv2p.performClick()

        // Example: a count of "3" with names ["A", "B", "C"] clicks tv3p so rows 1 to 3 show, then
        // fills those rows in order. Counts other than "2" to "6" leave the default 2-player
        // selection in place.
        if (selectedPlayersIntent != null && selectedPlayersIntent.length > 0) {
            if (selectedPlayersIntent.equals("2")) {
                tv2p.performClick()
                tvp1name.setText(selectedPlayersNameIntent[0])
                tvp2name.setText(selectedPlayersNameIntent[1])
            } else if (selectedPlayersIntent.equals("3")) {
                tv3p.performClick()
                tvp1name.setText(selectedPlayersNameIntent[0])
                tvp2name.setText(selectedPlayersNameIntent[1])
                tvp3name.setText(selectedPlayersNameIntent[2])
            } else if (selectedPlayersIntent.equals("4")) {
                tv4p.performClick()
                tvp1name.setText(selectedPlayersNameIntent[0])
                tvp2name.setText(selectedPlayersNameIntent[1])
                tvp3name.setText(selectedPlayersNameIntent[2])
                tvp4name.setText(selectedPlayersNameIntent[3])
            } else if (selectedPlayersIntent.equals("5")) {
                tv5p.performClick()
                tvp1name.setText(selectedPlayersNameIntent[0])
                tvp2name.setText(selectedPlayersNameIntent[1])
                tvp3name.setText(selectedPlayersNameIntent[2])
                tvp4name.setText(selectedPlayersNameIntent[3])
                tvp5name.setText(selectedPlayersNameIntent[4])
            } else if (selectedPlayersIntent.equals("6")) {
                tv6p.performClick()
                tvp1name.setText(selectedPlayersNameIntent[0])
                tvp2name.setText(selectedPlayersNameIntent[1])
                tvp3name.setText(selectedPlayersNameIntent[2])
                tvp4name.setText(selectedPlayersNameIntent[3])
                tvp5name.setText(selectedPlayersNameIntent[4])
                tvp6name.setText(selectedPlayersNameIntent[5])
            }
        }

    }

    /**
     * The display methods only toggle which count buttons can be tapped. They neither highlight a
     * button nor show name rows; the setSelected methods do that.
     */
    private fun display6Players() {
        tv2p.visibility = View.VISIBLE
        tv3p.visibility = View.VISIBLE
        tv4p.visibility = View.VISIBLE
        tv5p.visibility = View.VISIBLE
        tv6p.visibility = View.VISIBLE
    }

    private fun display5Players() {
        tv2p.visibility = View.VISIBLE
        tv3p.visibility = View.VISIBLE
        tv4p.visibility = View.VISIBLE
        tv5p.visibility = View.VISIBLE
        tv6p.visibility = View.GONE
    }
    private fun display4Players() {
        tv2p.visibility = View.VISIBLE
        tv3p.visibility = View.VISIBLE
        tv4p.visibility = View.VISIBLE
        tv5p.visibility = View.GONE
        tv6p.visibility = View.GONE
    }
    private fun display3Players() {
        tv2p.visibility = View.VISIBLE
        tv3p.visibility = View.VISIBLE
        tv4p.visibility = View.GONE
        tv5p.visibility = View.GONE
        tv6p.visibility = View.GONE
    }
    /**
     * Hides all five buttons rather than showing tv2p, since a maximum of 2 leaves the user
     * nothing to choose.
     */
    private fun display2Players() {
        tv2p.visibility = View.GONE
        tv3p.visibility = View.GONE
        tv4p.visibility = View.GONE
        tv5p.visibility = View.GONE
        tv6p.visibility = View.GONE
    }

    /**
     * Returns true only when each of the first selectedPlayers names is non-empty, and only then
     * appends them to selectedPlayersName in player order. On failure it shows an error for the
     * lowest-numbered empty name and adds nothing. Example: 3 players with names "A", "", "" show
     * only err_p2_name and return false. A name of a single space has length 1 and passes.
     */
    fun getSelectedPlayersName(): Boolean {
        player1Name = tvp1name.text.toString()
        player2Name = tvp2name.text.toString()
        player3Name = tvp3name.text.toString()
        player4Name = tvp4name.text.toString()
        player5Name = tvp5name.text.toString()
        player6Name = tvp6name.text.toString()

        // Each branch checks only the visible rows, so text left in hidden rows after lowering the
        // count is ignored.
        if (selectedPlayers == 2) {
            if (player1Name.length > 0 && player2Name.length > 0) {
                selectedPlayersName.add(player1Name)
                selectedPlayersName.add(player2Name)
            } else {
                if (player1Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p1_name))
                } else if (player2Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p2_name))
                }
                return false
            }
        } else if (selectedPlayers == 3) {
            if (player1Name.length > 0 && player2Name.length > 0 && player3Name.length > 0) {
                selectedPlayersName.add(player1Name)
                selectedPlayersName.add(player2Name)
                selectedPlayersName.add(player3Name)
            } else {
                if (player1Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p1_name))
                } else if (player2Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p2_name))
                } else if (player3Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p3_name))
                }
                return false
            }
        } else if (selectedPlayers == 4) {
            if (player1Name.length > 0 && player2Name.length > 0 && player3Name.length > 0 && player4Name.length > 0) {
                selectedPlayersName.add(player1Name)
                selectedPlayersName.add(player2Name)
                selectedPlayersName.add(player3Name)
                selectedPlayersName.add(player4Name)
            } else {
                if (player1Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p1_name))
                } else if (player2Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p2_name))
                } else if (player3Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p3_name))
                } else if (player4Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p4_name))
                }
                return false
            }
        } else if (selectedPlayers == 5) {
            if (player1Name.length > 0 && player2Name.length > 0 && player3Name.length > 0 && player4Name.length > 0 && player5Name.length > 0) {
                selectedPlayersName.add(player1Name)
                selectedPlayersName.add(player2Name)
                selectedPlayersName.add(player3Name)
                selectedPlayersName.add(player4Name)
                selectedPlayersName.add(player5Name)
            } else {
                if (player1Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p1_name))
                } else if (player2Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p2_name))
                } else if (player3Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p3_name))
                } else if (player4Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p4_name))
                } else if (player5Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p5_name))
                }
                return false
            }
        } else if (selectedPlayers == 6) {
            if (player1Name.length > 0 && player2Name.length > 0 && player3Name.length > 0 && player4Name.length > 0 && player5Name.length > 0 && player6Name.length > 0) {
                selectedPlayersName.add(player1Name)
                selectedPlayersName.add(player2Name)
                selectedPlayersName.add(player3Name)
                selectedPlayersName.add(player4Name)
                selectedPlayersName.add(player5Name)
                selectedPlayersName.add(player6Name)
            } else {
                if (player1Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p1_name))
                } else if (player2Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p2_name))
                } else if (player3Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p3_name))
                } else if (player4Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p4_name))
                } else if (player5Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p5_name))
                } else if (player6Name.length == 0) {
                    SnackBarUtils.error(this, rlQuestion, getString(R.string.err_p6_name))
                }
                return false
            }
        } else {
            // Reached when selectedPlayers is not between 2 and 6, for example 0 if no count was
            // ever set.
            SnackBarUtils.error(this, rlQuestion, getString(R.string.err_enter_name))
            return false
        }
        return true
    }

    /**
     * Maps the subcategory's nMaxPlayer string to a count and the matching button visibility.
     * Values other than "2" to "6" change nothing.
     */
    fun setMaxPlayers() {
        when (getSubCategoryModel?.nMaxPlayer) {
            "2" -> {
                selectedPlayers = 2
                display2Players()
                // Only the "2" case highlights its button and shows rows here. The other cases
                // rely on the later default click and the restore step for highlighting and rows,
                // which also reset selectedPlayers.
                setSelected2P()
            }
            "3" -> {
                selectedPlayers = 3
                display3Players()
            }
            "4" -> {
                selectedPlayers = 4
                display4Players()
            }
            "5" -> {
                selectedPlayers = 5
                display5Players()
            }
            "6" -> {
                selectedPlayers = 6
                display6Players()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvStartGame -> {
                // Validation runs first, so nothing is sent or started while any required name is
                // empty.
                if (getSelectedPlayersName()) {
                    val intent = Intent(this, QuestionsActivity::class.java)
                    // The count is sent as a string, the same form onCreate reads back from
                    // "intent_selected_players", so QuestionsActivity can return it here and have
                    // it restored.
                    intent.putExtra("intent_selected_players", "${selectedPlayers}")
                    intent.putExtra("intent_subcategory_id", getSubCategoryModel?.id)
                    intent.putExtra("intent_selected_playername", selectedPlayersName)
                    // The remaining extras reuse the exact keys onCreate reads, so a later return
                    // to this screen can rebuild the title, background, button limits and names.
                    intent.putExtra("intent_category", categoryModel)
                    intent.putExtra("intent_subcategory", getSubCategoryModel)
                    intent.putExtra("isFrom", isFrom)
                    intent.putExtra("vaultName", vaultName)
                    intent.putExtra("vaultQuestions", vault_questions)
                    startActivity(intent)
                    // Finishing removes this screen from the back stack, so back from the
                    // questions screen does not return to this instance.
                    finish()
                }
            }
            // Both onBackPressed and finish leave this screen; here nothing is validated or sent.
            R.id.ivBack -> onBackPressed()
            R.id.tv6p -> setSelected6P()
            R.id.tv5p -> setSelected5P()
            R.id.tv4p -> setSelected4P()
            R.id.tv3p -> setSelected3P()
            R.id.tv2p -> setSelected2P()
        }
    }

    /**
     * Marks the chosen count with the brown background and off_white text, resets the other four
     * buttons to offwhite with category_outer text, and shows name rows 1 to N while hiding the
     * rest. setSelected3P to setSelected6P follow the same pattern for their counts.
     */
    private fun setSelected2P() {
        selectedPlayers = 2
        tv2p.background = getDrawable(R.drawable.brown_less_rounded_button)
        tv3p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv4p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv5p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv6p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv2p.setTextColor(getColor(R.color.off_white))
        tv3p.setTextColor(getColor(R.color.category_outer))
        tv4p.setTextColor(getColor(R.color.category_outer))
        tv5p.setTextColor(getColor(R.color.category_outer))
        tv6p.setTextColor(getColor(R.color.category_outer))

        // Hidden rows are only set to GONE and keep their typed text, so raising the count again
        // brings the earlier names back.
        rlPlayer1.visibility = View.VISIBLE
        rlPlayer2.visibility = View.VISIBLE
        rlPlayer3.visibility = View.GONE
        rlPlayer4.visibility = View.GONE
        rlPlayer5.visibility = View.GONE
        rlPlayer6.visibility = View.GONE
    }

    /**
     * Same pattern as setSelected2P for 3 players: only tv3p is highlighted, and rows 1 to 3 are
     * shown.
     */
    private fun setSelected3P() {
        selectedPlayers = 3
        tv3p.background = getDrawable(R.drawable.brown_less_rounded_button)
        tv2p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv4p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv5p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv6p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv3p.setTextColor(getColor(R.color.off_white))
        tv2p.setTextColor(getColor(R.color.category_outer))
        tv4p.setTextColor(getColor(R.color.category_outer))
        tv5p.setTextColor(getColor(R.color.category_outer))
        tv6p.setTextColor(getColor(R.color.category_outer))

        rlPlayer1.visibility = View.VISIBLE
        rlPlayer2.visibility = View.VISIBLE
        rlPlayer3.visibility = View.VISIBLE
        rlPlayer4.visibility = View.GONE
        rlPlayer5.visibility = View.GONE
        rlPlayer6.visibility = View.GONE
    }

    /**
     * Same pattern for 4 players: only tv4p is highlighted, and rows 1 to 4 are shown.
     */
    private fun setSelected4P() {
        selectedPlayers = 4
        tv4p.background = getDrawable(R.drawable.brown_less_rounded_button)
        tv3p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv2p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv5p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv6p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv4p.setTextColor(getColor(R.color.off_white))
        tv2p.setTextColor(getColor(R.color.category_outer))
        tv3p.setTextColor(getColor(R.color.category_outer))
        tv5p.setTextColor(getColor(R.color.category_outer))
        tv6p.setTextColor(getColor(R.color.category_outer))

        rlPlayer1.visibility = View.VISIBLE
        rlPlayer2.visibility = View.VISIBLE
        rlPlayer3.visibility = View.VISIBLE
        rlPlayer4.visibility = View.VISIBLE
        rlPlayer5.visibility = View.GONE
        rlPlayer6.visibility = View.GONE
    }

    /**
     * Same pattern for 5 players: only tv5p is highlighted, and rows 1 to 5 are shown.
     */
    private fun setSelected5P() {
        selectedPlayers = 5
        tv5p.background = getDrawable(R.drawable.brown_less_rounded_button)
        tv4p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv3p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv2p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv6p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv5p.setTextColor(getColor(R.color.off_white))
        tv2p.setTextColor(getColor(R.color.category_outer))
        tv3p.setTextColor(getColor(R.color.category_outer))
        tv4p.setTextColor(getColor(R.color.category_outer))
        tv6p.setTextColor(getColor(R.color.category_outer))

        rlPlayer1.visibility = View.VISIBLE
        rlPlayer2.visibility = View.VISIBLE
        rlPlayer3.visibility = View.VISIBLE
        rlPlayer4.visibility = View.VISIBLE
        rlPlayer5.visibility = View.VISIBLE
        rlPlayer6.visibility = View.GONE
    }

    /**
     * Same pattern for 6 players: only tv6p is highlighted, and all six name rows are shown.
     */
    private fun setSelected6P() {
        selectedPlayers = 6
        tv6p.background = getDrawable(R.drawable.brown_less_rounded_button)
        tv5p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv4p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv3p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv2p.background = getDrawable(R.drawable.offwhite_less_rounded_button)
        tv6p.setTextColor(getColor(R.color.off_white))
        tv2p.setTextColor(getColor(R.color.category_outer))
        tv3p.setTextColor(getColor(R.color.category_outer))
        tv4p.setTextColor(getColor(R.color.category_outer))
        tv5p.setTextColor(getColor(R.color.category_outer))

        rlPlayer1.visibility = View.VISIBLE
        rlPlayer2.visibility = View.VISIBLE
        rlPlayer3.visibility = View.VISIBLE
        rlPlayer4.visibility = View.VISIBLE
        rlPlayer5.visibility = View.VISIBLE
        rlPlayer6.visibility = View.VISIBLE
    }
}
