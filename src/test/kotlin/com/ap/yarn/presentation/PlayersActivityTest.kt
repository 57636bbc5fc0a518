/*
 * Checks the players screen that is reached from a sub-category. It covers which player-count
 * buttons appear, how picking a count reveals name rows, what Start hands to the questions screen,
 * and the rule that every visible name must be filled before a game starts. The helpers turn views
 * into visibility flags, so each assertion compares a single list of booleans.
 */
package com.ap.yarn.presentation

import com.ap.yarn.assertSnackbar
import android.view.View
import com.ap.yarn.Host
import com.app.yarn.R
import kotlinx.android.synthetic.main.activity_players.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayersActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }

    /**
     * Opens the category at index category, taps the sub-category titled name, and runs the
     * activity that tap starts as PlayersActivity.
     */
    private fun players(category: Int, name: String) =
        open(subCategories(category).tap(name), PlayersActivity::class.java)

    private fun shown(vararg views: View) = views.map { it.visibility == View.VISIBLE }

    /**
     * Gives the flags for the 2 to 6 player buttons, in that order.
     */
    private fun PlayersActivity.counts() = shown(tv2p, tv3p, tv4p, tv5p, tv6p)

    @Test
    fun startSendsCountAndNames() {
        val players = players(0, "Getting to Know You")
        assertEquals(listOf(true, true, true, true, true), players.counts())
        players.tv3p.performClick()
        // Tapping 3 shows exactly the first three name rows; the fourth stays hidden.
        assertEquals(listOf(true, true, true, false), players.run { shown(rlPlayer1, rlPlayer2, rlPlayer3, rlPlayer4) })
        players.tvp1name.setText("Ann")
        players.tvp2name.setText("Bob")
        players.tvp3name.setText("Cy")
        players.tvStartGame.performClick()
        val game = players.next()
        assertEquals(QuestionsActivity::class.java.name, game.component?.className)
        // The count and the sub-category id travel as strings, and the names travel as a string
        // list in row order.
        assertEquals("3", game.getStringExtra("intent_selected_players"))
        assertEquals("1", game.getStringExtra("intent_subcategory_id"))
        assertEquals(listOf("Ann", "Bob", "Cy"), game.getStringArrayListExtra("intent_selected_playername"))
    }

    @Test
    fun countsStopAtTheSubCategoryMaximum() {
        // Would You Rather offers only the 2, 3 and 4 buttons, so its maximum is four players.
        assertEquals(listOf(true, true, true, false, false), players(2, "Would You Rather").counts())
        val two = players(1, "Couples") // two players only: no choice offered
        assertEquals(listOf(false, false, false, false, false), two.counts())
        // With no count to choose, two name rows are shown straight away.
        assertEquals(listOf(true, true, false), two.run { shown(rlPlayer1, rlPlayer2, rlPlayer3) })
    }

    @Test
    fun everyNameIsRequired() {
        val players = players(0, "Getting to Know You")
        players.tv3p.performClick()
        players.tvStartGame.performClick()
        // Names are checked in row order, so each Start reports only the first empty field.
        players.assertSnackbar(players.getString(R.string.err_p1_name))
        players.tvp1name.setText("Ann")
        players.tvStartGame.performClick()
        players.assertSnackbar(players.getString(R.string.err_p2_name))
        players.tvp2name.setText("Bob")
        players.tvStartGame.performClick()
        players.assertSnackbar(players.getString(R.string.err_p3_name))
        // None of the refused Starts launched an activity.
        assertNull(shadowOf(players).nextStartedActivity)
    }
}
