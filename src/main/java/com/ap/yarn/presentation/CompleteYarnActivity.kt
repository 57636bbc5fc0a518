/*
 * Shows the end-of-round screen and carries the round's settings forward to the next round.
 * onCreate copies whichever extras the launching intent holds into fields, keeping the defaults
 * for missing ones, and loads the category background when a path is present. onClick either goes
 * home, clearing the task, or replays the round. When selectedPlayers is "1", replay reopens
 * QuestionsActivity with the player and category data. Any other value reopens PlayersActivity and
 * also passes the vault name, the vault questions and isFrom.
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

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_complete_yarn.*

class CompleteYarnActivity : BaseActivity(), View.OnClickListener {
    // Compared against "1" in onClick to choose the replay screen; if the extra is missing it
    // stays empty, which leads to PlayersActivity.
    var selectedPlayers: String = ""
    var subCategoryId: String = ""
    var isFrom: String = ""
    var vaultName: String = ""
    var selectedPlayersName: ArrayList<String> = ArrayList()
    // Forwarded only on the PlayersActivity path; stays an empty list when no vault questions were
    // passed.
    var getQuestionsModel: ArrayList<GetQuestionsModel> = ArrayList()
    var categoryModel: GetCategoryModel? = null
    var getSubCategoryModel: GetSubCategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_yarn)

        if (intent != null) {
            if (intent.hasExtra("isFrom")) {
                // getStringExtra yields null when the key holds null or a non-string value, and
                // toString() then stores the text "null".
                isFrom = intent.getStringExtra("isFrom").toString()
            }
            if (intent != null && intent.hasExtra("vaultName")) {
                vaultName = intent.getStringExtra("vaultName").toString()
            }
            if (intent != null && intent.hasExtra("vaultQuestions")) {
                // The cast checks only that the value is an ArrayList; because of erasure, its
                // element type is not verified here.
                getQuestionsModel = intent.getSerializableExtra("vaultQuestions") as ArrayList<GetQuestionsModel>
            }

            if (intent.hasExtra("intent_category")) {
                categoryModel = intent.getSerializableExtra("intent_category") as GetCategoryModel?
                if (categoryModel != null && categoryModel!!.vSubCategoryBackgroundPath != null && !categoryModel!!.vSubCategoryBackgroundPath.isNullOrEmpty()) {
                    Glide.with(this)
                        .load(categoryModel!!.vSubCategoryBackgroundPath)
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary)
                        .into(ivBackground1)
                }
            }

            if (intent.hasExtra("intent_subcategory")) {
                getSubCategoryModel = intent.getSerializableExtra("intent_subcategory") as GetSubCategoryModel?
            }

            if (intent.hasExtra("intent_selected_players")) {
                selectedPlayers = intent.getStringExtra("intent_selected_players").toString()
            }
            if (intent.hasExtra("intent_subcategory_id")) {
                subCategoryId = intent.getStringExtra("intent_subcategory_id").toString()
            }
            if (intent.hasExtra("intent_selected_playername")) {
                selectedPlayersName = intent.getStringArrayListExtra("intent_selected_playername") as ArrayList<String>
            }
        }

        tvLetsGoHome.setOnClickListener(this)
        tvYarnAgain.setOnClickListener(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tvLetsGoHome -> {
                val intent = Intent(this, HomeActivity::class.java)
                // CLEAR_TASK together with NEW_TASK makes HomeActivity the only screen in a fresh
                // task, so the finished round cannot be reached with Back.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
            R.id.tvYarnAgain -> {
                // A single player skips player selection and goes straight to the questions, and
                // on that path the vault extras and isFrom are not passed on.
                if (selectedPlayers == "1") {
                    val intent = Intent(this, QuestionsActivity::class.java)
                    intent.putExtra("intent_selected_players", selectedPlayers)
                    intent.putExtra("intent_subcategory_id", subCategoryId)
                    intent.putExtra("intent_selected_playername", selectedPlayersName)
                    intent.putExtra("intent_category", categoryModel)
                    intent.putExtra("intent_subcategory", getSubCategoryModel)
                    startActivity(intent)
                    // finish() removes this screen, so the next round does not stack on top of it.
                    finish()
                } else {
                    val intent = Intent(this, PlayersActivity::class.java)
                    intent.putExtra("intent_selected_players", selectedPlayers)
                    intent.putExtra("intent_subcategory_id", subCategoryId)
                    intent.putExtra("isFrom", isFrom)
                    intent.putExtra("vaultName", vaultName)
                    intent.putExtra("vaultQuestions", getQuestionsModel)
                    intent.putExtra("intent_selected_playername", selectedPlayersName)
                    intent.putExtra("intent_category", categoryModel)
                    intent.putExtra("intent_subcategory", getSubCategoryModel)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
