/*
 * Shows home-screen categories in a two-column grid, filled from the view model's category
 * observable and sorted by nSequenceNo. onCreateView builds the view model, binds the views and
 * attaches the adapter; onViewCreated then starts the request, so the callbacks find their views
 * in place. The subscription is kept in a CompositeDisposable that is cleared in onDestroyView. A
 * "200" status fills the adapter, a "401" wipes the stored user data and restarts at
 * WelcomeActivity, and any other status shows the server message. Tapping a category opens
 * SubCategoryActivity, and the notification icon opens NotificationActivity.
 */
package com.ap.yarn.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ap.yarn.adapter.CategoryAdapter
import com.ap.yarn.model.GetCategoryModel
import com.ap.yarn.model.GetCategoryResponse
import com.ap.yarn.presentation.NotificationActivity
import com.ap.yarn.presentation.SubCategoryActivity
import com.ap.yarn.presentation.WelcomeActivity
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.HomeViewModel
import com.app.yarn.R
import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.Collections

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

class HomeFragment : Fragment(), CategoryAdapter.OnClick, View.OnClickListener {

    /**
     * Starts empty and is handed to the adapter when it is built; results arrive later through
     * setList, not through this list.
     */
    var categoryList = ArrayList<GetCategoryModel>()
    lateinit var rvCategories: RecyclerView
    lateinit var homeViewModel: HomeViewModel
    lateinit var categoryAdapter: CategoryAdapter
    /**
     * This and getCategoryModel are assigned only in the success callback, so reading either one
     * before the first result throws.
     */
    lateinit var getCategoryResponse: GetCategoryResponse
    lateinit var getCategoryModel: ArrayList<GetCategoryModel>
    lateinit var rlHome: RelativeLayout
    lateinit var pbMainCategory: ProgressBar
    lateinit var ivNotification: ImageView
    /**
     * Holds the category subscription so that onDestroyView can drop it.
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
    ): View? {
        // Inflate the layout for this fragment
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // A new view model is built each time the view is created, with the activity as its
        // context.
        homeViewModel = HomeViewModel(requireActivity())

        rvCategories = root.findViewById<RecyclerView>(R.id.rvCategories)
        rlHome = root.findViewById(R.id.rlHome)
        pbMainCategory = root.findViewById(R.id.pbMainCategory)
        ivNotification = root.findViewById<ImageView>(R.id.ivNotification)

        ivNotification.setOnClickListener(this)

        // A span count of 2 puts two categories on each row.
        rvCategories.layoutManager = GridLayoutManager(requireActivity(), 2)
        categoryAdapter = CategoryAdapter(requireActivity(), categoryList, this)
        rvCategories.adapter = categoryAdapter

        return root
    }

    override fun onDestroyView() {
        // A request still under way when the view goes is let go: its answer finds no screen.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The request starts here, after onCreateView has set up rlHome, the progress bar and the
        // adapter that the callbacks use.
        getCategoryList()
    }

    companion object {
        /**
         * Creates a new instance of this fragment with an empty arguments bundle.
         *
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    @SuppressLint("CheckResult")
    private fun getCategoryList() {

        // When offline, only a snackbar is shown: there is no request, no progress bar and no
        // retry.
        if (!Global.isNetworkAvailable(requireActivity())) {
            SnackBarUtils.error(requireActivity() as AppCompatActivity, rlHome, getString(R.string.please_check_internet))
            return
        }

        try {
            pbMainCategory.visibility = View.VISIBLE
            // Safe calls are used on the observable, so a null one means no subscription and
            // nothing is added to disposables.
            val observable = homeViewModel.categoryList

            observable?.subscribe({ result ->
                getCategoryResponse = result
                // A null data list becomes an empty one, so the size check below sees zero.
                getCategoryModel = getCategoryResponse.data ?: ArrayList()
                // All view work from the callbacks is posted to the main thread.
                requireActivity().runOnUiThread {
                    pbMainCategory.visibility = View.GONE
                    // Only an exact "200" counts as success; the null and empty checks just guard
                    // the comparison, so " 200" goes to the else branch.
                    if (getCategoryResponse != null && getCategoryResponse.status != null && getCategoryResponse.status.isNotEmpty() && getCategoryResponse.status == "200") {
                        if (getCategoryModel != null && getCategoryModel.size > 0) {

                            // The sort is done in place. toIntOrNull turns a non-numeric
                            // nSequenceNo into null, and compareValues places nulls first, so
                            // "abc" sorts before "1".
                            Collections.sort(getCategoryModel, object : Comparator<GetCategoryModel?> {
                                override fun compare(
                                    o1: GetCategoryModel?,
                                    o2: GetCategoryModel?
                                ): Int {
                                    // Sequence numbers are compared as numbers: 1, 2, 10.
                                    return compareValues(o1!!.nSequenceNo.toIntOrNull(), o2!!.nSequenceNo.toIntOrNull())
                                }
                            })

                            // The adapter gets a list only when it is non-empty, so an empty "200"
                            // result leaves the grid as it was.
                            categoryAdapter.setList(getCategoryModel)
                        }
                    } else {
                        if (getCategoryResponse != null && getCategoryResponse.status != null && getCategoryResponse.status.isNotEmpty() && getCategoryResponse.status == "401") {
                            // On "401", the login flag is set to false and every stored user field
                            // is blanked, which ends the session.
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
                            val intent = Intent(requireActivity(), WelcomeActivity::class.java)
                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back cannot
                            // return to the logged-out screens. The host activity is then finished
                            // as well.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intent)
                            requireActivity().finish()
                        } else {
                            // Any other status, including a null or empty one, shows the server's
                            // message.
                            SnackBarUtils.error(requireActivity() as AppCompatActivity, rlHome, getCategoryResponse.message)
                        }
                    }
                }
            }, { error ->
                requireActivity().runOnUiThread {
                    pbMainCategory.visibility = View.GONE
                    Log.e("Terms Condition API", "On Fail")
                    // When the error has no message, the snackbar shows the text "null".
                    SnackBarUtils.error(requireActivity() as AppCompatActivity, rlHome, error?.localizedMessage.toString())
                }
            }, {
                // Completion only hides the progress bar; the success callback has already done
                // the work.
                requireActivity().runOnUiThread {
                    pbMainCategory.visibility = View.GONE
                }
            })?.let(disposables::add)
        } catch (ex: Exception) {
            // Only exceptions thrown while getting the observable or subscribing reach here.
            // Errors from the stream go to the error callback instead.
            pbMainCategory.visibility = View.GONE
            SnackBarUtils.error(requireActivity() as AppCompatActivity, rlHome, ex.localizedMessage.toString())
            ex.printStackTrace()
        }
    }

    override fun linearClick(i: GetCategoryModel) {
        var intent = Intent(requireActivity(), SubCategoryActivity::class.java)
        // The whole category object is passed, so GetCategoryModel must be a type that putExtra
        // accepts.
        intent.putExtra("intent_category", i)
        startActivity(intent)
    }

    override fun onClick(p0: View?) {
        // Only ivNotification registers this listener, and any other id does nothing.
        when (p0?.id) {
            R.id.ivNotification -> {
                startActivity(Intent(requireActivity(), NotificationActivity::class.java))
            }
        }
    }

}
