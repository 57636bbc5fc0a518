/*
 * Drives The Vault against the local server as a premium user: creating, renaming and deleting
 * vaults, viewing one, deleting its questions and playing the rest, plus a recycled-row check on
 * the adapter and a failed request. setUp signs in a fresh account, keeps its token for posts made
 * straight to the server, and turns premium on; tearDown turns it off because Constants.IS_PREMIUM
 * is shared by every later test. Dialog buttons are reached through Constants.dialog, so each
 * dialog click acts on the dialog the app opened last.
 */
package com.ap.yarn.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.Host
import com.ap.yarn.adapter.VaultListAdapter
import com.ap.yarn.api.APIClient
import com.ap.yarn.model.GetVaultListModel
import com.ap.yarn.presentation.CompleteYarnActivity
import com.ap.yarn.presentation.HomeActivity
import com.ap.yarn.presentation.PlayersActivity
import com.ap.yarn.presentation.QuestionsActivity
import com.ap.yarn.presentation.VaultQuestionsActivity
import com.ap.yarn.snackbars
import com.ap.yarn.presentation.VaultTestViews.until
import com.app.yarn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Constants

@RunWith(RobolectricTestRunner::class)
class TheVaultFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun setUp() {
        token = Host.signIn(app).data.vApiToken!!
        // The vault screens load their list only for premium users.
        Constants.IS_PREMIUM = true
    }

    @After
    fun tearDown() {
        Constants.IS_PREMIUM = false
    }

    private fun vaultTab(): HomeActivity {
        // The vaultHere extra opens Home straight on The Vault tab.
        val intent = Intent(app, HomeActivity::class.java).putExtra("vaultHere", "vaultHere")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // Ready once the profile block is gone and rows are listed, or once the empty state shows;
        // && binds tighter than ||, so either case ends the wait.
        until { home.findViewById<View>(R.id.rlVaultProfile)?.visibility == View.GONE && home.rows().isNotEmpty() || home.findViewById<View>(R.id.llNoVault)?.isShown == true }
        return home
    }

    /**
     * Counts the rows attached to the list, not the adapter's items, so only laid-out rows count;
     * a missing list gives an empty list.
     */
    private fun Activity.rows(list: Int = R.id.rvVault) =
        findViewById<RecyclerView>(list)?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } } ?: listOf()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Fills the add-vault dialog and presses its Create/Update button. */
    private fun submitName(name: String) {
        // Constants.dialog must hold the add or edit dialog the last click opened.
        Constants.dialog.findViewById<EditText>(R.id.etVaultName).setText(name)
        Constants.dialog.findViewById<View>(R.id.tvCreate).performClick()
    }

    @Test
    fun createRenameAndDeleteVaults() {
        val home = vaultTab()
        // A new account has no vaults, so the empty state shows.
        assertEquals("No vault found. Create your first vault.", home.findViewById<View>(R.id.rlMainVault).text(R.id.tvNOVault))

        home.findViewById<View>(R.id.ivAddVault).performClick()
        // An empty name is refused with a snack bar and nothing is created.
        submitName("")
        until { "Please enter a vault name." in home.snackbars() }
        home.findViewById<View>(R.id.ivAddVault).performClick()
        submitName("Trips")
        until { home.rows().size == 1 }
        // A new vault holds no questions.
        assertEquals("Questions: 0", home.rows()[0].text(R.id.tvVaultQuestionCount))

        home.rows()[0].findViewById<View>(R.id.rlEdit).performClick()
        // Edit opens the same dialog filled with the current name.
        assertEquals("Trips", Constants.dialog.findViewById<EditText>(R.id.etVaultName).text.toString())
        submitName("Travel")
        // singleOrNull also checks that the rename did not add a second row.
        until { home.rows().singleOrNull()?.text(R.id.tvVaultName) == "Travel" }

        home.rows()[0].findViewById<View>(R.id.rlDelete).performClick()
        // Confirms the delete; removing the only vault brings back the empty state.
        Constants.dialog.findViewById<View>(R.id.tvYes).performClick()
        until { home.findViewById<View>(R.id.llNoVault).isShown }
        assertFalse(home.findViewById<View>(R.id.rvVault).isShown)
    }

    @Test
    fun aRecycledRowShowsOnlyItsOwnVault() {
        // The second vault has only an id, so its name and count are absent.
        val vaults = listOf("""{"id":"1","vVaultName":"Trips","vault_questions_count":"3"}""", """{"id":"2"}""")
            .map { APIClient.gson.fromJson(it, GetVaultListModel::class.java) }
        val adapter = VaultListAdapter(app, ArrayList(vaults), TheVaultFragment())
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        // Binding vault 1, then vault 2, to one holder mimics a recycled row: fields vault 2 lacks
        // must not keep vault 1's "Trips" and "3".
        adapter.onBindViewHolder(row, 0)
        adapter.onBindViewHolder(row, 1)
        assertEquals("", row.vaultItemDesignBinding.tvVaultName.text.toString())
        assertEquals("", row.vaultItemDesignBinding.tvVaultQuestionCount.text.toString())
    }

    @Test
    fun viewAVaultDeleteAQuestionAndPlayTheRest() {
        // Creates the vault on the server and reads its id from the reply text, which must contain
        // "id": "<digits>" with exactly that spacing.
        val id = Regex("\"id\": \"(\\d+)\"").find(Host.post("createVault", """{"vVaultName":"Best"}""", token))!!.groupValues[1]
        // Question ids 1 and 9 must exist on the server for both adds to succeed.
        for (question in listOf("1", "9")) Host.post("addQuestionToVault", """{"vault_id":"$id","question_id":"$question"}""", token)
        val home = vaultTab()
        home.rows()[0].findViewById<View>(R.id.rlView).performClick()
        // View starts VaultQuestionsActivity for a result, whose RESULT_OK is checked at the end.
        val open = shadowOf(home).nextStartedActivityForResult.intent
        val vault = Robolectric.buildActivity(VaultQuestionsActivity::class.java, open).setup().get()
        until { vault.rows(R.id.rvVaultQuestion).size == 2 }
        assertEquals("Best", vault.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Icebreakers > Getting to Know You", vault.rows(R.id.rvVaultQuestion)[0].text(R.id.tvCategory))

        vault.rows(R.id.rvVaultQuestion)[0].findViewById<View>(R.id.ivDelete).performClick()
        Constants.dialog.findViewById<View>(R.id.tvYes).performClick()
        until { vault.rows(R.id.rvVaultQuestion).size == 1 }
        // The one question left, which the game must show.
        val left = vault.rows(R.id.rvVaultQuestion)[0].text(R.id.tvQuestion)

        vault.findViewById<View>(R.id.tvStartGame).performClick()
        // Each screen is built from the intent the previous one started, as the app hands it on.
        val players = Robolectric.buildActivity(PlayersActivity::class.java, shadowOf(vault).nextStartedActivity).setup().get()
        players.findViewById<EditText>(R.id.tvp1name).setText("Ann")
        players.findViewById<EditText>(R.id.tvp2name).setText("Bo")
        players.findViewById<View>(R.id.tvStartGame).performClick()
        val game = Robolectric.buildActivity(QuestionsActivity::class.java, shadowOf(players).nextStartedActivity).setup().get()
        until { game.findViewById<View>(R.id.pbMainQuestion).visibility == View.GONE }
        // With one question left, the game shows exactly that question.
        assertEquals(left, game.findViewById<TextView>(R.id.tvQuestion).text.toString())
        game.findViewById<View>(R.id.tvEndTurn).performClick()
        // Ending the turn with no questions left opens CompleteYarnActivity.
        assertEquals(CompleteYarnActivity::class.java.name, shadowOf(game).nextStartedActivity.component!!.className)

        // the last question deleted: the empty state, nothing to play
        vault.rows(R.id.rvVaultQuestion)[0].findViewById<View>(R.id.ivDelete).performClick()
        // The vault screen is still alive after the game, so its last row can be deleted.
        Constants.dialog.findViewById<View>(R.id.tvYes).performClick()
        until { vault.findViewById<View>(R.id.llNoVaultQuestion).isShown }
        assertFalse(vault.findViewById<View>(R.id.tvStartGame).isShown)
        vault.findViewById<View>(R.id.ivBack).performClick()
        // Back ends with RESULT_OK even after every question was deleted.
        assertEquals(Activity.RESULT_OK, shadowOf(vault).resultCode)
    }

    @Test
    fun failedVaultRequestIsShownEvenWithNoMessage() {
        // A vault model built by hand, holding no questions, passed as the list would pass it.
        val model = GetVaultListModel("1", "", "Best", "", "", "", "0", arrayListOf())
        val intent = Intent(app, VaultQuestionsActivity::class.java).putExtra("vaultListModel", model)
        // The vault's question request fails while the screen loads.
        Host.answering(Host.cutOff) {
            val vault = Robolectric.buildActivity(VaultQuestionsActivity::class.java, intent).setup().get()
            until { vault.snackbars().isNotEmpty() }
            // The progress bar must be hidden once the failure shows.
            assertEquals(View.GONE, vault.findViewById<View>(R.id.pbMainVaultQuestion).visibility)
        }
    }
}
