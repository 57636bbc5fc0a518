/*
 * Checks the vault controls on the questions screen during a solo game of sub-category 2. Vaults
 * and their questions are set up before the game opens by posting to the Host test server with the
 * signed-in token, so the screen loads them as existing state. Without premium the vault icon
 * shows a lock and leads to PremiumActivity. With premium the icon fills or empties for each
 * question, and the bottom sheet adds, removes and creates vaults. Drawables are compared by the
 * resource id they were created from.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.Host
import com.ap.yarn.snackbars
import com.ap.yarn.presentation.VaultTestViews.until
import com.app.yarn.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.Constants

@RunWith(RobolectricTestRunner::class)
class QuestionsVaultTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var token: String

    @Before
    fun setUp() {
        // The token is kept so the tests can create vaults and fill them directly on the server.
        token = Host.signIn(app).data.vApiToken!!
    }

    @After
    fun tearDown() {
        Constants.IS_PREMIUM = false
    }

    /** A solo game of sub-category 2, started as SubCategoryActivity starts it. */
    private fun game(): QuestionsActivity {
        val intent = Intent(app, QuestionsActivity::class.java)
            .putExtra("intent_selected_players", "1").putExtra("intent_subcategory_id", "2")
        val game = Robolectric.buildActivity(QuestionsActivity::class.java, intent).setup().get()
        // The test waits for a question and for the progress bar to be hidden, so the vault state
        // has loaded along with the questions.
        until { game.findViewById<TextView>(R.id.tvQuestion).text.isNotEmpty() && game.findViewById<View>(R.id.pbMainQuestion).visibility == View.GONE }
        return game
    }

    /**
     * Creates a vault on the server and returns its id, read from the first id field in the raw
     * answer; the !! fails if there is none.
     */
    private fun vault(name: String) =
        Regex("\"id\": \"(\\d+)\"").find(Host.post("createVault", """{"vVaultName":"$name"}""", token))!!.groupValues[1]

    private fun Activity.icon() = shadowOf(findViewById<View>(R.id.ivVaultLock).background).createdFromResId
    private fun View.mark() = shadowOf(findViewById<ImageView>(R.id.cbVault).background).createdFromResId

    @Test
    fun vaultIconOffersPremiumWithoutIt() {
        val game = game()
        // Without premium the icon shows the lock.
        assertEquals(R.drawable.ic_lock_vault, game.icon())
        game.findViewById<View>(R.id.rlVault).performClick()
        // Tapping the icon asks PremiumActivity for a result instead of opening the sheet.
        assertEquals(PremiumActivity::class.java.name, shadowOf(game).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun vaultIconFollowsEachQuestion() {
        Constants.IS_PREMIUM = true
        val home = vault("Home")
        // Only questions 9 to 11 go into Home, so some served questions are in a vault and others
        // are not.
        for (question in 9..11) Host.post("addQuestionToVault", """{"vault_id":"$home","question_id":"$question"}""", token)
        val game = game() // four of the six questions, three of them in Home
        repeat(4) {
            val shown = game.getQuestionsModel[game.currentQuestionIndex]
            // The icon follows isInVault for whichever question is current, and it is checked
            // before each end of turn.
            assertEquals(if (shown.isInVault) R.drawable.ic_vault_fill else R.drawable.ic_vault_unfill, game.icon())
            game.findViewById<View>(R.id.tvEndTurn).performClick()
        }
    }

    @Test
    fun bottomSheetTogglesTheQuestionInVaultsAndCreatesOne() {
        Constants.IS_PREMIUM = true
        val home = vault("Home")
        // All of questions 9 to 14 go into Home, so every served question starts in a vault, while
        // Work stays empty.
        for (question in 9..14) Host.post("addQuestionToVault", """{"vault_id":"$home","question_id":"$question"}""", token)
        vault("Work")
        val game = game()
        until { game.vaultModelList.size == 2 } // the sheet lists the vaults loaded when it opens
        assertEquals(R.drawable.ic_vault_fill, game.icon())

        game.findViewById<View>(R.id.rlVault).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(R.id.rvVaultCategory)!!
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        until { rows().size == 2 }
        // Home's row shows the checked box and Work's row does not.
        assertEquals(listOf(R.drawable.ic_checkbox_the_vault, R.drawable.ic_checkbox_vault), rows().map { it.mark() })

        rows()[0].performClick() // out of Home: in no vault now
        until { game.icon() == R.drawable.ic_vault_unfill }
        assertEquals(listOf(R.drawable.ic_checkbox_vault, R.drawable.ic_checkbox_vault), rows().map { it.mark() })
        rows()[1].performClick() // into Work
        until { game.icon() == R.drawable.ic_vault_fill }
        // Work's row is now checked, and the icon is filled again.
        assertEquals(R.drawable.ic_checkbox_the_vault, rows()[1].mark())
        // a second tap before the answer repeats the removal, which the server refuses
        rows()[1].performClick()
        rows()[1].performClick()
        // The server's refusal is shown, and the icon ends up empty, as the first removal left it.
        until { "This question is not in the vault." in game.snackbars() }
        until { game.icon() == R.drawable.ic_vault_unfill }

        sheet.findViewById<View>(R.id.tvCreateToVault)!!.performClick()
        // Create with no name shows the empty-name message.
        Constants.dialog.findViewById<View>(R.id.tvCreate).performClick()
        until { "Please enter a vault name." in game.snackbars() }
        sheet.findViewById<View>(R.id.tvCreateToVault)!!.performClick()
        Constants.dialog.findViewById<EditText>(R.id.etVaultName).setText("Trips")
        Constants.dialog.findViewById<View>(R.id.tvCreate).performClick()
        // The new vault appears as a third row in the sheet that is already open.
        until { rows().size == 3 }
    }
}
