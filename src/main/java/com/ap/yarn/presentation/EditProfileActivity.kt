/*
 * Fills a profile form from the GetLoginModel extra, lets the user change it, and saves it through
 * ProfileViewModel. Clicks route through onClick, and the pickers and camera answer in
 * onActivityResult, which updates the shared fields countryId, imageFile and cameraFile. Submit
 * validates the form, then either chains uploadImage into updateProfile or calls updateProfile
 * directly with the existing imagePath. Each network call shows rlMainEditProfile as a busy
 * overlay and hides it on success, error or exception. A "401" from either call ends the session
 * through sessionExpired.
 */
package com.ap.yarn.presentation

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.FileProvider

import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetCityModel
import com.ap.yarn.model.GetCountryModel
import com.ap.yarn.model.GetImageUploadResponse
import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetUpdateProfileRequest
import com.ap.yarn.model.GetUpdateProfileResponse
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.ProfileViewModel
import com.app.yarn.R
import com.app.yarn.databinding.ActivityEditProfileBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File

import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * Edits the profile passed as "profile_data": first and last name (required), country and city
 * picked in ListActivity, and a new photo from the camera or the gallery. Submit uploads the new
 * photo first, then saves the rest with updateProfile; "200" returns RESULT_OK to the caller.
 */
class EditProfileActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityEditProfileBinding
    lateinit var profileViewModel: ProfileViewModel
    /**
     * Overwritten by each update reply before the UI-thread block reads its status and message.
     */
    lateinit var getUpdateProfileResponse: GetUpdateProfileResponse
    /**
     * Overwritten by each upload reply; its data supplies the path that updateProfile sends.
     */
    lateinit var getImageUploadResponse: GetImageUploadResponse
    lateinit var mBottomSheetDialog: BottomSheetDialog

    /** The image path the profile already has; sent again when no new photo is chosen. */
    var imagePath: String = ""

    /** Id of the country picked here; the city list needs it. */
    var countryId: String = ""

    /** The new photo (camera output or gallery copy), null until one is chosen. */
    var imageFile: File? = null

    /** The file the camera was asked to write into. */
    var cameraFile: File? = null

    /**
     * Without the "profile_data" extra, the form starts empty and imagePath stays "", so a submit
     * without a new photo sends an empty path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileViewModel = ProfileViewModel(this)

        if (intent.hasExtra("profile_data")) {
            val model = intent.getSerializableExtra("profile_data") as GetLoginModel
            // A null name becomes "", so the submit check later reports a missing name as empty.
            binding.tvFirstNameValue.setText(model.vFirstName ?: "")
            binding.tvLastNameValue.setText(model.vLastName ?: "")
            binding.tvEmailValue.text = model.vEmail ?: ""
            binding.tvCountryValue.text = model.vCountry ?: ""
            binding.tvCityValue.text = model.vCity ?: ""
            imagePath = model.vImagePath ?: ""
            // An empty path skips Glide, leaving profilePic with the image the layout gives it.
            if (imagePath.isNotEmpty()) {
                Glide.with(this).load(imagePath)
                    .placeholder(R.drawable.ic_placeholder_category)
                    .error(R.drawable.ic_placeholder_category)
                    .into(binding.profilePic)
            }
        }

        binding.ivBack.setOnClickListener(this)
        binding.ivCamera.setOnClickListener(this)
        binding.tvCountryValue.setOnClickListener(this)
        binding.tvCityValue.setOnClickListener(this)
        binding.tvSubmit.setOnClickListener(this)
    }

    /**
     * Dispatches on view id; these are the five views given this listener in onCreate.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.iv_camera -> openImageOptions()
            R.id.tvCountryValue -> {
                val intent = Intent(this, ListActivity::class.java)
                intent.putExtra("intent_country", true)
                startActivityForResult(intent, REQUEST_COUNTRY)
            }
            R.id.tvCityValue -> {
                // countryId is set only by a country pick in this screen, never from profile_data,
                // so the city list first needs a country chosen here.
                if (countryId.isEmpty()) {
                    SnackBarUtils.error(this, binding.rlEditProfile, getString(R.string.err_select_country_))
                } else {
                    val intent = Intent(this, ListActivity::class.java)
                    intent.putExtra("intent_city", true)
                    // The picked country's id travels with the city flag, and REQUEST_CITY brings
                    // the chosen city back.
                    intent.putExtra("intent_country_id", countryId)
                    startActivityForResult(intent, REQUEST_CITY)
                }
            }
            R.id.tvSubmit -> {
                // Checks run in order and stop at the first failure: first name, last name,
                // network. Only then does the photo decide which call runs.
                if (binding.tvFirstNameValue.text.toString().trim().isEmpty()) {
                    SnackBarUtils.error(this, binding.rlEditProfile, getString(R.string.err_fisrtname_empty))
                } else if (binding.tvLastNameValue.text.toString().trim().isEmpty()) {
                    SnackBarUtils.error(this, binding.rlEditProfile, getString(R.string.err_lastname_empty))
                } else if (!Global.isNetworkAvailable(this)) {
                    SnackBarUtils.error(this, binding.rlEditProfile, getString(R.string.please_check_internet))
                } else if (imageFile != null) {
                    uploadImage(imageFile!!)
                } else {
                    updateProfile(imagePath)
                }
            }
        }
    }

    /** The select_image_bottom_design sheet: camera, gallery or cancel. */
    private fun openImageOptions() {
        // Inflated with no parent because the BottomSheetDialog supplies its own container.
        val sheet = LayoutInflater.from(this).inflate(R.layout.select_image_bottom_design, null)
        // A new dialog is built on every open; the field holds the latest one, so each row's
        // handler dismisses the sheet actually shown.
        mBottomSheetDialog = BottomSheetDialog(this)
        mBottomSheetDialog.setContentView(sheet)
        sheet.findViewById<View>(R.id.llPhoneCamera).setOnClickListener {
            mBottomSheetDialog.dismiss()
            // The camera writes the photo into a new file of ours, shared through the FileProvider.
            val file = Global.createImageFile(this, "") ?: return@setOnClickListener
            // Kept in a field because the REQUEST_CAMERA branch takes the photo from here, not
            // from the result Intent.
            cameraFile = file
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "$packageName.provider", file)
            )
            // Grants the camera app write access to the content URI, so it can store the photo in
            // our file.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, REQUEST_CAMERA)
        }
        sheet.findViewById<View>(R.id.llGallery).setOnClickListener {
            mBottomSheetDialog.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_GALLERY)
        }
        sheet.findViewById<View>(R.id.llCancel).setOnClickListener { mBottomSheetDialog.dismiss() }
        mBottomSheetDialog.show()
    }

    /**
     * Any non-OK result, including a cancel, is ignored, so earlier picks and the current photo
     * stay as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_COUNTRY -> {
                // A result without a GetCountryModel under "intent_country" is dropped by the safe
                // cast and the return.
                val country = data?.getSerializableExtra("intent_country") as? GetCountryModel ?: return
                // A new country's cities differ, so the city is chosen again.
                if (country.id != countryId) binding.tvCityValue.text = ""
                // Assigned only after the comparison above, which needs the previous id. Picking
                // the same country again keeps the chosen city.
                countryId = country.id
                binding.tvCountryValue.text = country.vName
            }
            REQUEST_CITY -> {
                val city = data?.getSerializableExtra("intent_city") as? GetCityModel ?: return
                binding.tvCityValue.text = city.vName
            }
            REQUEST_CAMERA -> {
                // cameraFile becomes the photo only on RESULT_OK, so a cancelled capture leaves
                // the previous imageFile in place.
                imageFile = cameraFile
                showImage()
            }
            REQUEST_GALLERY -> {
                val uri = data?.data ?: return
                // The chosen picture is copied into a file of ours, the form uploadImage sends.
                val file = Global.createImageFile(this, "") ?: return
                // Both use blocks close their streams after the copy, even when copyTo throws.
                contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                imageFile = file
                showImage()
            }
        }
    }

    private fun showImage() {
        // Glide reads the local file, so the preview appears before anything is uploaded.
        Glide.with(this).load(imageFile).into(binding.profilePic)
    }

    /** Uploads the new photo; on "200" the rest is saved with the path the server gives it. */
    private fun uploadImage(file: File) {
        try {
            // rlMainEditProfile is the busy overlay; the success, error and catch paths below each
            // hide it again.
            binding.rlMainEditProfile.visibility = View.VISIBLE
            // The fixed "1" is passed along with every upload from this screen.
            profileViewModel.uploadImage(file, "1").subscribe({
                getImageUploadResponse = it
                // The callbacks may run off the main thread, so view changes and the follow-up
                // call go through runOnUiThread.
                runOnUiThread {
                    binding.rlMainEditProfile.visibility = View.GONE
                    if (getImageUploadResponse.status == "200") {
                        // The saved profile carries the newly uploaded path, not the imagePath
                        // loaded in onCreate.
                        updateProfile(getImageUploadResponse.data.vImagePath)
                    } else if (getImageUploadResponse.status == "401") {
                        sessionExpired()
                    } else {
                        SnackBarUtils.error(this, binding.rlEditProfile, getImageUploadResponse.message)
                    }
                }
            }, {
                runOnUiThread {
                    binding.rlMainEditProfile.visibility = View.GONE
                    Log.e("Upload image", "On Fail")
                    SnackBarUtils.error(this, binding.rlEditProfile, it?.localizedMessage.toString())
                }
            })
        } catch (e: Exception) {
            binding.rlMainEditProfile.visibility = View.GONE
            SnackBarUtils.error(this, binding.rlEditProfile, e.localizedMessage.toString())
            e.printStackTrace()
        }
    }

    /**
     * Names are trimmed, while city and country are sent exactly as displayed, which may be ""
     * when nothing is set.
     */
    private fun updateProfile(vImagePath: String) {
        val request = GetUpdateProfileRequest(
            binding.tvFirstNameValue.text.toString().trim(),
            binding.tvLastNameValue.text.toString().trim(),
            binding.tvCityValue.text.toString(),
            binding.tvCountryValue.text.toString(),
            vImagePath
        )
        try {
            binding.rlMainEditProfile.visibility = View.VISIBLE
            profileViewModel.updateProfile(request).subscribe({
                getUpdateProfileResponse = it
                runOnUiThread {
                    binding.rlMainEditProfile.visibility = View.GONE
                    if (getUpdateProfileResponse.status == "200") {
                        Toast.makeText(this, getUpdateProfileResponse.message, Toast.LENGTH_SHORT).show()
                        // Only a "200" returns RESULT_OK and closes the screen. Other statuses
                        // besides "401" leave the form open with the server's message.
                        setResult(RESULT_OK)
                        finish()
                    } else if (getUpdateProfileResponse.status == "401") {
                        sessionExpired()
                    } else {
                        SnackBarUtils.error(this, binding.rlEditProfile, getUpdateProfileResponse.message)
                    }
                }
            }, {
                runOnUiThread {
                    binding.rlMainEditProfile.visibility = View.GONE
                    Log.e("Update Profile API", "On Fail")
                    SnackBarUtils.error(this, binding.rlEditProfile, it?.localizedMessage.toString())
                }
            })
        } catch (e: Exception) {
            binding.rlMainEditProfile.visibility = View.GONE
            SnackBarUtils.error(this, binding.rlEditProfile, e.localizedMessage.toString())
            e.printStackTrace()
        }
    }

    /** "401": the stored user is cleared as the other screens do, and Welcome opens. */
    private fun sessionExpired() {
        PreferenceUtils.clearLogin(this)
        val intent = Intent(this, WelcomeActivity::class.java)
        // These three flags clear the whole task, so Welcome becomes its only activity and back
        // cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * These request codes tell onActivityResult which launched activity answered; they only need
     * to differ from each other.
     */
    companion object {
        const val REQUEST_COUNTRY = 100
        const val REQUEST_CITY = 101
        const val REQUEST_CAMERA = 102
        const val REQUEST_GALLERY = 103
    }
}
