/*
 * Exercises the profile tab and the edit-profile screen against the Host test server. It covers
 * showing the signed-in user, editing names, choosing a country and then a city from the
 * searchable ListActivity, validating input, and uploading a photo. Screens that start one another
 * are run by hand: the test takes the intent each screen started, builds the next activity from
 * it, and feeds that activity's result back with receiveResult. The server's profile endpoint is
 * also read directly, to confirm what was stored.
 */
package com.ap.yarn.presentation

import com.ap.yarn.tab
import com.ap.yarn.openTab
import com.ap.yarn.busy
import com.ap.yarn.assertSnackbar
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.Host
import com.ap.yarn.api.APIClient
import com.ap.yarn.fragments.ProfileFragment
import com.ap.yarn.model.GetLoginModel
import com.ap.yarn.model.GetLoginResponse
import com.app.yarn.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set before every test from the sign-in answer. Its email and API token are reused by the
     * screens and by the direct profile request.
     */
    private lateinit var user: GetLoginResponse

    @Before
    fun signIn() {
        user = Host.signIn(app)
    }

    private fun editScreen(): EditProfileActivity {
        // Builds the edit screen from a fixed profile instead of going through the profile tab;
        // only the email comes from the signed-in user.
        val model = GetLoginModel("1", "Pat", "Lee", user.data.vEmail)
        val intent = Intent(app, EditProfileActivity::class.java).putExtra("profile_data", model)
        return Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
    }

    /** Runs the ListActivity the screen started until its list is loaded. */
    private fun openList(intent: Intent): ListActivity {
        val list = Robolectric.buildActivity(ListActivity::class.java, intent).setup().get()
        // Returns only once the window no longer reports busy, so the rows come from the loaded
        // list.
        Host.await { !list.window.decorView.busy() }
        return list
    }

    private fun ListActivity.rows(): List<String> {
        val rv = findViewById<RecyclerView>(R.id.rvList)
        // RecyclerView creates children only as it lays them out. Waiting until the child count
        // equals the item count makes the read complete, provided every item fits on screen.
        Host.await { rv.childCount == rv.adapter!!.itemCount }
        return rv.children.map { it.findViewById<TextView>(R.id.tvItem).text.toString() }.toList()
    }

    /** Taps a country or city field, picks [name] in the list and hands the result back. */
    private fun EditProfileActivity.pick(field: View, name: String) {
        field.performClick()
        // The field starts ListActivity for a result, and that intent says which list to show.
        val request = shadowOf(this).nextStartedActivityForResult.intent
        val list = openList(request)
        // The rows are read only to wait until the list has laid them out.
        list.rows()
        list.findViewById<RecyclerView>(R.id.rvList).children
            .first { it.findViewById<TextView>(R.id.tvItem).text == name }.performClick()
        // A tapped row finishes the list with RESULT_OK, and its result intent is passed back to
        // the edit screen as the field's answer.
        assertEquals(RESULT_OK, shadowOf(list).resultCode)
        shadowOf(this).receiveResult(request, RESULT_OK, shadowOf(list).resultIntent)
    }

    /**
     * Fetches getProfileDetail with the session token, outside the app, and returns the stored
     * image path; the !! fails the test if no image path was saved.
     */
    private fun profileImage(): String = APIClient.gson.fromJson(
        (URL(Host.url + "getProfileDetail").openConnection()
            .apply { setRequestProperty("vApiToken", user.data.vApiToken) }.getInputStream())
            .bufferedReader().readText(), GetLoginResponse::class.java
    ).data.vImagePath!!

    @Test
    fun editedProfileIsSavedAndShown() {
        val home = openTab(R.id.nav_profile, ProfileFragment::class.java)
        val profile = home.tab() as ProfileFragment
        assertEquals(user.data.vEmail, profile.tvEmailValue.text.toString())

        profile.ivEdit.performClick()
        // The edit screen is opened for a result, so home reloads the profile when it receives
        // RESULT_OK.
        val editIntent = shadowOf(home).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditProfileActivity::class.java, editIntent).setup().get()
        // The form is prefilled from the profile carried in the intent.
        assertEquals("Pat", edit.binding.tvFirstNameValue.text.toString())
        edit.binding.tvFirstNameValue.setText("Sam")
        // The city is picked after the country, because the city list is requested for the chosen
        // country's id.
        edit.pick(edit.binding.tvCountryValue, "United Kingdom")
        edit.pick(edit.binding.tvCityValue, "Manchester")
        edit.binding.tvSubmit.performClick()
        // Submit saves asynchronously; the screen finishes with RESULT_OK once the server accepts
        // the change.
        Host.await { edit.isFinishing }
        assertEquals(RESULT_OK, shadowOf(edit).resultCode)

        shadowOf(home).receiveResult(editIntent, RESULT_OK, null)
        // The test waits on the city, the last field changed, before it checks the others.
        Host.await { profile.tvCityValue.text.toString() == "Manchester" }
        assertEquals("Sam", profile.tvFirstNameValue.text.toString())
        assertEquals("United Kingdom", profile.tvCountryValue.text.toString())
    }

    @Test
    fun editOpensOnlyOnceTheProfileHasLoaded() {
        // Inside Host.held the profile has not loaded yet, so tapping edit must start nothing.
        Host.held {
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.nav_profile
            // Idling the main looper runs the tab switch and creates the fragment before the tap.
            shadowOf(Looper.getMainLooper()).idle()
            (home.tab() as ProfileFragment).ivEdit.performClick()
            assertNull(shadowOf(home).nextStartedActivity)
        }
    }

    @Test
    fun namesAreRequiredAndCityNeedsACountry() {
        val edit = editScreen()
        // A name made only of a space is refused like an empty one.
        edit.binding.tvFirstNameValue.setText(" ")
        edit.binding.tvSubmit.performClick()
        edit.assertSnackbar(app.getString(R.string.err_fisrtname_empty))
        edit.binding.tvFirstNameValue.setText("Pat")
        edit.binding.tvLastNameValue.setText("")
        edit.binding.tvSubmit.performClick()
        edit.assertSnackbar(app.getString(R.string.err_lastname_empty))
        // The city field is refused before any list opens while no country is chosen.
        edit.binding.tvCityValue.performClick()
        edit.assertSnackbar(app.getString(R.string.err_select_country_))
        // None of the refused actions started a screen or closed the form.
        assertNull(shadowOf(edit).nextStartedActivity)
        assertFalse(edit.isFinishing)
    }

    @Test
    fun listsFilterAsTheUserTypes() {
        // intent_country asks for countries, and the rows keep the server's order.
        val countries = openList(Intent(app, ListActivity::class.java).putExtra("intent_country", true))
        assertEquals(listOf("United Kingdom", "United States", "India"), countries.rows())
        val search = countries.findViewById<EditText>(R.id.etSearch)
        // Filtering ignores case: UNITED matches both United rows.
        search.setText("UNITED")
        assertEquals(listOf("United Kingdom", "United States"), countries.rows())
        search.setText("")
        // Clearing the search brings every row back.
        assertEquals(3, countries.rows().size)

        val cities = openList(Intent(app, ListActivity::class.java)
            .putExtra("intent_city", true).putExtra("intent_country_id", "1"))
        assertEquals(listOf("London", "Manchester", "Edinburgh"), cities.rows())
        cities.findViewById<EditText>(R.id.etSearch).setText("man")
        // A partial, lower-case query narrows the city list to one row.
        assertEquals(listOf("Manchester"), cities.rows())

        val none = openList(Intent(app, ListActivity::class.java)
            .putExtra("intent_city", true).putExtra("intent_country_id", "99"))
        // An unknown country id returns no cities, and the server's message is shown.
        none.assertSnackbar("No cities found.")
    }

    @Test
    fun photoFromGalleryOrCameraIsUploaded() {
        val edit = editScreen()
        // Opens the photo chooser dialog, taps the given row, and returns the intent that row
        // started for a result.
        val source = { row: Int ->
            edit.binding.ivCamera.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(row).performClick()
            shadowOf(edit).nextStartedActivityForResult.intent
        }

        // The camera gives nothing back: the server's refusal is shown and the screen stays.
        val camera = source(R.id.llPhoneCamera)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera is told to save its picture into a URI under the app's own content provider.
        assertTrue(camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString()
            .startsWith("content://com.app.yarn.provider/"))
        // RESULT_OK with no data leaves no image picked. Submit still sends the form, and the
        // server refuses the upload.
        shadowOf(edit).receiveResult(camera, RESULT_OK, null)
        edit.binding.tvSubmit.performClick()
        Host.await { !edit.binding.rlMainEditProfile.isShown }
        edit.assertSnackbar("Please select an image to upload.")
        assertFalse(edit.isFinishing)

        // A picture from the gallery is copied to a file and uploaded with the profile.
        val picture = byteArrayOf(1, 2, 3, 4, 5)
        val uri = Uri.parse("content://media/external/images/media/7")
        // Robolectric's content resolver hands out these bytes for the URI that the gallery
        // returns.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(picture))
        val gallery = source(R.id.llGallery)
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        // The gallery answers with the URI as its data; the screen reads that stream so the
        // picture is uploaded with the profile.
        shadowOf(edit).receiveResult(gallery, RESULT_OK, Intent().setData(uri))
        edit.binding.tvSubmit.performClick()
        Host.await { edit.isFinishing }
        assertEquals(RESULT_OK, shadowOf(edit).resultCode)
        // The image the server serves back must match the gallery bytes exactly.
        assertTrue(URL(profileImage()).readBytes().contentEquals(picture))
    }
}
