/*
 * Checks the Home category list and SubCategoryActivity: sort order, failed requests, and where
 * tapping a free or premium sub-category leads. The top-level helpers here are shared with the
 * tests of players, the game and notifications. rows and names read a RecyclerView once it has
 * children. next and open pop the last started intent and build the activity it names.
 * subCategories and tap chain these from the Home tab down to the intent a sub-category starts.
 * Constants.IS_PREMIUM is global, so each test resets it afterwards.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ap.yarn.Host
import com.ap.yarn.snackbars
import com.app.yarn.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Constants

// Helpers shared by the tests of categories, players, the game and notifications.

/** The rows a list shows, once its request is answered. */
internal fun Activity.rows(list: Int): List<View> {
    val view = findViewById<RecyclerView>(list)
    // The list fills only after its request is answered, and a list that stays empty never meets
    // this condition.
    Host.await { view.childCount > 0 }
    // children holds only the rows RecyclerView has laid out, which is every row only while the
    // list fits on screen.
    return view.children.toList()
}

internal fun Activity.names(list: Int, text: Int) = rows(list).map { it.findViewById<TextView>(text).text.toString() }

/**
 * nextStartedActivity removes the intent from the queue, so each started screen can be read only
 * once.
 */
internal fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

/** Starts the screen [intent] opens, checking it is a [type]. */
internal fun <T : Activity> open(intent: Intent, type: Class<T>): T {
    // The check is made before building, so an intent for the wrong screen fails here by name
    // rather than as a crash during setup.
    assertEquals(type.name, intent.component?.className)
    return Robolectric.buildActivity(type, intent).setup().get()
}

internal fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

/** The Home tab, then the category at [row] in its list. */
internal fun subCategories(row: Int): SubCategoryActivity {
    val home = home()
    home.rows(R.id.rvCategories)[row].performClick()
    return open(home.next(), SubCategoryActivity::class.java)
}

/** Taps the sub-category called [name] and gives the screen's request. */
internal fun SubCategoryActivity.tap(name: String): Intent {
    // first throws NoSuchElementException when no row shows that name.
    rows(R.id.rvSubcategories).first { it.findViewById<TextView>(R.id.tvCategoryName).text == name }.performClick()
    return next()
}


@RunWith(RobolectricTestRunner::class)
class SubCategoryActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun notPremium() {
        // IS_PREMIUM is shared global state, so a test that sets it would otherwise unlock rows in
        // later tests run in the same process.
        Constants.IS_PREMIUM = false
    }

    @Test
    fun categoriesAndSubCategoriesListSorted() {
        // The stand-in serves both lists out of sequence order.
        assertEquals(listOf("Icebreakers", "Deep Talk", "Just for Fun"), home().names(R.id.rvCategories, R.id.tvCategoryName))
        val sub = subCategories(0)
        assertEquals("Icebreakers", sub.findViewById<TextView>(R.id.tvTitle1).text)
        assertEquals(listOf("Getting to Know You", "Solo Reflections"), sub.names(R.id.rvSubcategories, R.id.tvCategoryName))

        // Ten and more sort after nine.
        val row = """{"id":"%s","nCategoryId":"1","vName":"%s","vImagePath":"","nMaxPlayer":"2","nQuestionsPerPlayer":"1",
            "isPremium":"0","nSequenceNo":"%s","isActive":"1","dCreatedDate":"","dModifiedDate":""}"""
        // Id, name and sequence are all strings. Text order would put "10" before "9", so the
        // expected Ninth then Tenth proves the screen sorts by number.
        val list = listOf(row.format("7", "Tenth", "10"), row.format("8", "Ninth", "9")).joinToString(",")
        // Only the intent is taken here, so the sub-category screen makes its request inside
        // answering and gets the two rows above.
        val intent = home().apply { rows(R.id.rvCategories)[0].performClick() }.next()
        Host.answering(Host.json("""{"status":"200","message":"","data":[$list]}""")) {
            val many = open(intent, SubCategoryActivity::class.java)
            assertEquals(listOf("Ninth", "Tenth"), many.names(R.id.rvSubcategories, R.id.tvCategoryName))
        }
    }

    @Test
    fun failedRequestIsShownEvenWithNoMessage() {
        val intent = home().apply { rows(R.id.rvCategories)[0].performClick() }.next()
        // Host.cutOff gives a failed request with no server message, and the screen must still
        // show a snackbar and hide pbSubCategory.
        Host.answering(Host.cutOff) {
            val sub = open(intent, SubCategoryActivity::class.java)
            Host.await { sub.snackbars().isNotEmpty() }
            assertEquals(View.GONE, sub.findViewById<View>(R.id.pbSubCategory).visibility)
        }
    }

    @Test
    fun freeSubCategoryOpensPlayersOrQuestionsForOnePlayer() {
        val sub = subCategories(0)
        val players = sub.tap("Getting to Know You")
        assertEquals(PlayersActivity::class.java.name, players.component?.className)
        val questions = sub.tap("Solo Reflections")
        assertEquals(QuestionsActivity::class.java.name, questions.component?.className)
        // Solo Reflections skips the player screen: QuestionsActivity gets "1" as the selected
        // players and "2" as the sub-category id.
        assertEquals("1", questions.getStringExtra("intent_selected_players"))
        assertEquals("2", questions.getStringExtra("intent_subcategory_id"))
    }

    @Test
    fun premiumSubCategoryIsLockedUntilPremium() {
        val sub = subCategories(1)
        val lock = sub.rows(R.id.rvSubcategories).map { it.findViewById<View>(R.id.ivLock).visibility }
        assertEquals(listOf(View.VISIBLE, View.GONE), lock) // Dreams and Fears (premium), Couples
        assertEquals(PremiumActivity::class.java.name, sub.tap("Dreams and Fears").component?.className)
        // The premium screen is started for a result, with request code 300.
        assertEquals(300, shadowOf(sub).nextStartedActivityForResult.requestCode)

        Constants.IS_PREMIUM = true
        // A new screen is built because the first one's rows were already bound while IS_PREMIUM
        // was false.
        val unlocked = subCategories(1)
        assertEquals(View.GONE, unlocked.rows(R.id.rvSubcategories)[0].findViewById<View>(R.id.ivLock).visibility)
        assertEquals(PlayersActivity::class.java.name, unlocked.tap("Dreams and Fears").component?.className)
    }
}
