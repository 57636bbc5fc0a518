/*
 * Shows the subcategories of one category in a two-column grid and sends a tap on to the next
 * screen. onCreate reads the category from the intent, fills the title and background, attaches
 * the adapter to an empty list, and then calls getSubCategoryList. That method sends the category
 * id through HomeViewModel and handles the reply on the main thread. A status of 200 sorts the
 * list and hands it to the adapter, 401 clears the stored session and returns to WelcomeActivity,
 * and any other result shows a snackbar. linearClick chooses between QuestionsActivity,
 * PlayersActivity and PremiumActivity, and a successful return from PremiumActivity reloads the
 * list.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ap.yarn.adapter.SubcategoryAdapter
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetCategoryModel
import com.ap.yarn.model.GetSubCategoryListRequest
import com.ap.yarn.model.GetSubCategoryModel
import com.ap.yarn.model.GetSubCategoryResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.HomeViewModel
import com.app.yarn.R
import com.bumptech.glide.Glide

import java.util.Collections

import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class SubCategoryActivity : BaseActivity(), View.OnClickListener,SubcategoryAdapter.OnClick {
    /**
     * Only the back arrow is registered with this listener, so any other id falls through the when
     * and nothing happens.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
             R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    /**
     * The adapter is built around this empty list. When data arrives the field is replaced with
     * the response's list, which is why the adapter is refreshed through setList rather than by
     * changing this list in place.
     */
    var getSubCategoryModel : ArrayList<GetSubCategoryModel>  = ArrayList()
    /**
     * Stays null when the intent has no "intent_category" extra. getSubCategoryList then fails on
     * its `!!` and reports the error through its catch block.
     */
    var categoryModel : GetCategoryModel? = null
    lateinit var subcategoryAdapter : SubcategoryAdapter
    lateinit var getSubCategoryResponse : GetSubCategoryResponse
    lateinit var homeViewModel : HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_category)
        val mCtx = this
        homeViewModel = HomeViewModel(mCtx)

        // Title and background are only set when the extra is present. Without it, the layout's
        // own defaults stay on screen.
        if(intent.hasExtra("intent_category")){
            categoryModel = intent.getSerializableExtra("intent_category") as GetCategoryModel?
            if(categoryModel != null){
                // A null or empty name leaves the title view as the layout defines it.
                if(categoryModel?.vName != null && categoryModel?.vName?.length!! > 0){
                    findViewById<TextView>(R.id.tvTitle1).text = categoryModel?.vName
                }
            }

            if(categoryModel != null){
                if(categoryModel?.vSubCategoryBackgroundPath != null && categoryModel?.vSubCategoryBackgroundPath?.length!! > 0){
                    // The background is loaded only for a non-empty path. The primary colour is
                    // shown while the image loads and also if loading fails.
                    Glide.with(this)
                        .load(categoryModel?.vSubCategoryBackgroundPath)
                        .placeholder(R.color.colorPrimary)
                        .error(R.color.colorPrimary)
                        .into(findViewById<ImageView>(R.id.ivBackground))
                }
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        // Two columns, so a list of five subcategories fills three rows, with one cell alone in
        // the last row.
        findViewById<RecyclerView>(R.id.rvSubcategories).layoutManager    = GridLayoutManager(mCtx, 2)
        subcategoryAdapter = SubcategoryAdapter(mCtx, getSubCategoryModel,this)
        findViewById<RecyclerView>(R.id.rvSubcategories).adapter      = subcategoryAdapter

        // Loading starts only after the adapter is attached, so a response always finds an adapter
        // to receive its list.
        getSubCategoryList()
    }

    /**
     * With no network, only a snackbar is shown and no request is made. Otherwise the progress bar
     * is shown and cleared again by whichever callback ends the request: next, error or complete.
     */
    private fun getSubCategoryList(){
        if(Global.isNetworkAvailable(this)){
            try{
                // If categoryModel or its id is null, `!!` throws here. The catch below then hides
                // the progress bar and shows the exception message.
                val getSubCategoryListRequest = GetSubCategoryListRequest(categoryModel?.id!!)

                findViewById<ProgressBar>(R.id.pbSubCategory).visibility = View.VISIBLE
                var observable = homeViewModel?.getSubCategoryList(getSubCategoryListRequest)
                // The three lambdas handle a response, an error and completion in that order. The
                // resulting subscription is added to disposables.
                observable?.subscribe(

                    { response: GetSubCategoryResponse ->
                        getSubCategoryResponse = response
                        getSubCategoryModel= getSubCategoryResponse.data
                        // Every view change in the callbacks is posted with runOnUiThread, so it
                        // happens on the main thread whichever thread the callback runs on.
                        runOnUiThread {
                            findViewById<ProgressBar>(R.id.pbSubCategory).visibility = View.GONE
                            if(getSubCategoryResponse != null){
                                val status: String? = getSubCategoryResponse?.status
                                // A null or empty status is treated like any other failure and
                                // shows the response message.
                                if (status != null && status.isNotEmpty() && status.length > 0) {
                                    if(status == "200"){
                                        // A 200 reply with an empty list is shown as an error
                                        // snackbar carrying the server message, not as an empty
                                        // grid.
                                        if(getSubCategoryModel != null && getSubCategoryModel.size > 0){

                                            // Sequence numbers are compared as numbers, so "9"
                                            // sorts before "10".
                                            Collections.sort(
                                                getSubCategoryModel,
                                                Comparator { o1, o2 ->
                                                    compareValues(o1.nSequenceNo.toIntOrNull(), o2.nSequenceNo.toIntOrNull())
                                                },
                                            )

                                            // The adapter receives the list already sorted by
                                            // sequence number. A sequence that does not parse as a
                                            // number becomes null, and compareValues places nulls
                                            // first, so it sorts ahead of "1".
                                            subcategoryAdapter?.setList(getSubCategoryModel)
                                        }
                                        else{
                                            SnackBarUtils.error(
                                                this,
                                                findViewById(R.id.rlSubCategory),
                                                getSubCategoryResponse.message
                                            )
                                        }

                                    }else if(getSubCategoryResponse != null && getSubCategoryResponse.status != null && getSubCategoryResponse.status!!.length > 0 && getSubCategoryResponse.status == "401"){
                                        // Session expired: clear the stored user and go back to the welcome screen
                                        PreferenceUtils.setBoolean(mCtx(), "is_login", false)
                                        // Each stored user field is reset to an empty string, so
                                        // later screens find no user id or API token.
                                        PreferenceUtils.setString(mCtx(), "pref_user_id", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_first_name", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_last_name", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_email", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_city", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_country", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_apitoken", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_imagepath", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_is_notification_enabled", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_device_type", "")
                                        PreferenceUtils.setString(mCtx(), "pref_user_is_active", "")
                                        // The clear-task and new-task flags remove every screen in
                                        // the task, so back cannot return here once the session is
                                        // gone.
                                        startActivity(Intent(mCtx(), WelcomeActivity::class.java)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                                        finish()
                                    }
                                    else {
                                        SnackBarUtils.error(
                                            this,
                                            findViewById(R.id.rlSubCategory),
                                            getSubCategoryResponse.message
                                        )
                                    }
                                }
                                else {
                                    SnackBarUtils.error(
                                        this,
                                        findViewById(R.id.rlSubCategory),
                                        getSubCategoryResponse.message
                                    )
                                }
                            }
                        }
                    },


                    { error: Throwable? ->
                        runOnUiThread {
                            findViewById<ProgressBar>(R.id.pbSubCategory).visibility = View.GONE
                            // The log tag names a different screen, but this line is only reached
                            // for the subcategory request.
                            Log.e("Terms Condition API", "On Fail")
                            SnackBarUtils.error(
                                this,
                                findViewById(R.id.rlSubCategory),
                                error?.localizedMessage.toString()
                            )
                        }
                    },


                    {
                        runOnUiThread {
                            findViewById<ProgressBar>(R.id.pbSubCategory).visibility = View.GONE
                        }
                    })?.let(disposables::add)
            }
            catch (exception : Exception){
                findViewById<ProgressBar>(R.id.pbSubCategory).visibility = View.GONE
                SnackBarUtils.error(
                    this,
                    findViewById(R.id.rlSubCategory),
                    exception.localizedMessage.toString()
                )
                exception.printStackTrace()
            }
        }
        else{
            // The grid keeps its current content; it is not emptied when the network is missing.
            SnackBarUtils.error(this, findViewById(R.id.rlSubCategory), getString(R.string.please_check_internet))
        }
    }

    /**
     * Returns this activity, used as the Context for the preference calls and the WelcomeActivity
     * intent.
     */
    private fun mCtx(): SubCategoryActivity = this


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 300 is the one linearClick uses to open PremiumActivity. Only a RESULT_OK
        // return reloads the list, so cancelling the premium screen leaves the grid as it was.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            getSubCategoryList()
        }
    }

    /**
     * When Constants.IS_PREMIUM is set, the isPremium flag is ignored. Otherwise a subcategory
     * with isPremium "1" opens PremiumActivity first, and any other value goes straight on.
     */
    override fun linearClick(subCategoryModel: GetSubCategoryModel) {
        if(Constants.IS_PREMIUM) {
            // Only an nMaxPlayer of exactly "1" skips player selection. "2", "01", an empty string
            // or null all lead to PlayersActivity.
            if (subCategoryModel != null && subCategoryModel?.nMaxPlayer != null && subCategoryModel?.nMaxPlayer!!.length > 0 && subCategoryModel?.nMaxPlayer!! == "1") {
                val questionsActivity = Intent(this, QuestionsActivity::class.java)
                // The player count passed on is always "1" here, because this branch only runs for
                // that value.
                questionsActivity.putExtra("intent_selected_players", subCategoryModel?.nMaxPlayer)
                questionsActivity.putExtra("intent_subcategory_id", subCategoryModel?.id)
                questionsActivity.putExtra("intent_category", categoryModel)
                questionsActivity.putExtra("intent_subcategory", subCategoryModel)
                startActivity(questionsActivity)
            } else {
                // PlayersActivity receives the category and subcategory but no player count, since
                // that is chosen there.
                val playersActivity = Intent(this, PlayersActivity::class.java)
                playersActivity.putExtra("intent_subcategory", subCategoryModel)
                playersActivity.putExtra("intent_category", categoryModel)
                startActivity(playersActivity)
            }
        }
        else{
            if(subCategoryModel?.isPremium == "1"){
                startActivityForResult(Intent(this, PremiumActivity::class.java), 300)
            }
            else{
                // Same choice as in the premium branch: "1" goes straight to questions, any other
                // value to player selection.
                if(subCategoryModel != null && subCategoryModel?.nMaxPlayer != null && subCategoryModel?.nMaxPlayer!!.length > 0 && subCategoryModel?.nMaxPlayer!! == "1"){
                    val questionsActivity = Intent(this, QuestionsActivity::class.java)
                    questionsActivity.putExtra("intent_selected_players", subCategoryModel?.nMaxPlayer)
                    questionsActivity.putExtra("intent_subcategory_id", subCategoryModel?.id)
                    questionsActivity.putExtra("intent_category", categoryModel)
                    questionsActivity.putExtra("intent_subcategory", subCategoryModel)
                    startActivity(questionsActivity)
                }
                else{
                    val playersActivity = Intent(this, PlayersActivity::class.java)
                    playersActivity.putExtra("intent_category", categoryModel)
                    playersActivity.putExtra("intent_subcategory", subCategoryModel)
                    startActivity(playersActivity)
                }
            }
        }
    }
}
