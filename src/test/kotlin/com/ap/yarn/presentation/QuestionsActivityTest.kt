/*
 * Plays whole games on the questions screen: two players alternating, three players passing the
 * device to a new asker, and a solo game with skips. It then checks the complete screen's
 * play-again and home buttons. Games start the way a user starts them, from the sub-category list
 * through the players screen, and each turn ends through the pass-the-device dialog, whose text
 * names who gets the device next. Progress is checked as the share of questions asked so far.
 */
package com.ap.yarn.presentation

import com.ap.yarn.assertSnackbar
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ap.yarn.Host
import com.app.yarn.R
import kotlinx.android.synthetic.main.activity_complete_yarn.*
import kotlinx.android.synthetic.main.activity_players.tv2p
import kotlinx.android.synthetic.main.activity_players.tv3p
import kotlinx.android.synthetic.main.activity_players.tvStartGame
import kotlinx.android.synthetic.main.activity_players.tvp1name
import kotlinx.android.synthetic.main.activity_players.tvp2name
import kotlinx.android.synthetic.main.activity_players.tvp3name
import kotlinx.android.synthetic.main.activity_questions.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class QuestionsActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }

    /** The game of sub-category [name] (category at [category]) for [names], from the players screen. */
    private fun game(category: Int, name: String, vararg names: String): QuestionsActivity {
        val players = open(subCategories(category).tap(name), PlayersActivity::class.java)
        // The count button is chosen by names.size - 2: two names tap 2 and three names tap 3.
        // Other sizes are outside what this helper handles.
        players.run { listOf(tv2p, tv3p)[names.size - 2].performClick() }
        // zip stops at the shorter list, so only as many fields as there are names get filled.
        names.zip(players.run { listOf(tvp1name, tvp2name, tvp3name) }).forEach { (n, field) -> field.setText(n) }
        players.tvStartGame.performClick()
        return ready(players.next())
    }

    private fun ready(intent: Intent) = open(intent, QuestionsActivity::class.java).apply {
        // Both the question and the player it is for must be shown before the game is used.
        Host.await { tvQuestion.text.isNotEmpty() && tvAskThisQuestion.text.isNotEmpty() }
    }

    /**
     * Gives the name of the player the dialog hands the device to next.
     */
    private fun passTo() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvPassDevice).text.removePrefix("Pass the device to ")

    private fun dialogButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /**
     * Gives the player the current question is for, taken from the Ask label.
     */
    private fun QuestionsActivity.asked() = tvAskThisQuestion.text.removePrefix("Ask ").toString()

    @Test
    fun twoPlayersTakeTurnsToTheEndThenPlayAgain() {
        val game = game(1, "Couples", "Ann", "Bob")
        assertEquals(4, game.getQuestionsModel.size) // 2 players x 2 questions each
        assertTrue(game.getQuestionsModel.all { it.nSubCategoryId == "4" })
        // With Ann holding the device first, the first question is for Bob, and nothing has been
        // asked yet.
        assertEquals("Bob" to "0%", game.asked() to game.tvProgressValue.text)
        val first = game.tvQuestion.text

        game.tvEndTurn.performClick() // closing the dialog takes the turn back
        assertEquals("Bob", passTo())
        dialogButton(R.id.ivGreyClose)
        // Closing the dialog leaves the question, the player asked and the progress unchanged.
        assertEquals(listOf("Bob", first, "0%"), listOf(game.asked(), game.tvQuestion.text, game.tvProgressValue.text))

        // Each continued pass moves progress by 100 / 4 = 25 points. After the first pass Bob
        // holds the device and asks Ann at 25%, and the two roles keep swapping.
        for ((pass, ask, percent) in listOf(Triple("Bob", "Ann", 25), Triple("Ann", "Bob", 50), Triple("Bob", "Ann", 75))) {
            game.tvEndTurn.performClick()
            assertEquals(pass, passTo())
            dialogButton(R.id.tvContinue)
            assertEquals(listOf(ask, "$percent%", percent), listOf(game.asked(), game.tvProgressValue.text, game.seekBar.progress))
            // The shown question follows list order: 25% is index 1, 50% is index 2 and 75% is
            // index 3.
            assertEquals(game.getQuestionsModel[percent / 25].vQuestion, game.tvQuestion.text)
        }

        game.tvEndTurn.performClick() // the last question ends the game
        val complete = open(game.next(), CompleteYarnActivity::class.java)
        complete.tvYarnAgain.performClick()
        val again = open(complete.next(), PlayersActivity::class.java)
        // Play again returns to the players screen with the same names already filled in.
        assertEquals(listOf("Ann", "Bob"), listOf(again.tvp1name.text.toString(), again.tvp2name.text.toString()))
    }

    @Test
    fun threePlayersPassToANewAskerWhoAsksSomeoneElse() {
        val game = game(0, "Getting to Know You", "Ann", "Bob", "Cy")
        var asking = "Ann" // player 1 asks first
        var answering = game.asked()
        // Nobody is asked to answer their own question.
        assertNotEquals(asking, answering)
        repeat(3) {
            game.tvEndTurn.performClick()
            val pass = passTo()
            // The device goes to someone other than the current asker, and the new asker targets
            // neither themselves nor the player who just answered.
            assertNotEquals(asking, pass)
            dialogButton(R.id.tvContinue)
            assertTrue(game.asked() != pass && game.asked() != answering)
            asking = pass.toString()
            answering = game.asked()
        }
        assertEquals("50%", game.tvProgressValue.text) // 6 questions
    }

    @Test
    fun soloSkipsUntilNoneLeftAndTheCompleteScreenPlaysAgainOrGoesHome() {
        // Solo Reflections opens the game directly, with no players screen in between.
        val game = ready(subCategories(0).tap("Solo Reflections"))
        // A solo game asks yourself, and its end button reads Next question.
        assertEquals(listOf("yourself", "Next question"), listOf(game.asked(), game.tvEndTurn.text))
        repeat(2) { // 4 of the 6 questions are served: two skips bring the other two
            val before = game.tvQuestion.text
            game.tvSkip.performClick()
            Host.await { game.tvQuestion.text != before }
        }
        // Each skip fetched a question that had not been seen, so six distinct ids are now loaded.
        assertEquals(6, game.getQuestionsModel.map { it.id }.distinct().size)
        assertEquals(game.getQuestionsModel[2].vQuestion, game.tvQuestion.text)
        game.tvSkip.performClick()
        // A third skip with nothing left hides the skip button and reports it.
        Host.await { game.tvSkip.visibility == View.GONE }
        game.assertSnackbar("No more questions left in this sub-category.")

        repeat(3) { game.tvEndTurn.performClick() }
        assertEquals("75%", game.tvProgressValue.text) // a skip does not count as asked
        // The fourth asked question ends the game.
        game.tvEndTurn.performClick()
        val end = game.next()
        val again = open(end, CompleteYarnActivity::class.java).apply { tvYarnAgain.performClick() }.next()
        assertEquals(QuestionsActivity::class.java.name, again.component?.className)
        // Play again from a solo game restarts the questions directly, with one player and
        // sub-category 2.
        assertEquals("1" to "2", again.getStringExtra("intent_selected_players") to again.getStringExtra("intent_subcategory_id"))
        // The same end intent is opened a second time to try the other button.
        val home = open(end, CompleteYarnActivity::class.java).apply { tvLetsGoHome.performClick() }.next()
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        // Going home clears the task, so the finished game screens do not stay on the back stack.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
