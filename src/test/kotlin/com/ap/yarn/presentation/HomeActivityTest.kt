/*
 * Checks Home's tabs for a signed-in account: the bottom navigation reaches each tab, the
 * vaultHere extra opens on The Vault, and a Home destroyed while its tab's requests are held
 * leaves no error that no callback took. Each test signs in a fresh account through Host, which
 * also resets the looper, Firebase, snack bars and animations.
 */
package com.ap.yarn.presentation

import com.ap.yarn.showing
import com.ap.yarn.tab
import android.content.Intent
import com.ap.yarn.Host
import com.ap.yarn.fragments.HomeFragment
import com.ap.yarn.fragments.MenuFragment
import com.ap.yarn.fragments.ProfileFragment
import com.ap.yarn.fragments.TheVaultFragment
import com.app.yarn.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.os.Looper
import android.widget.Switch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import unnamed.Constants
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Before
    fun signIn() {
        Host.signIn(RuntimeEnvironment.getApplication())
    }


    @Test
    fun bottomNavigationSwitchesTabs() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Host.await { home.showing(HomeFragment::class.java) }
        val navigation = home.findViewById<BottomNavigationView>(R.id.navigation)
        // Each wait needs the new tab shown with its progress bar gone.
        navigation.selectedItemId = R.id.nav_vault
        Host.await { home.showing(TheVaultFragment::class.java) }
        navigation.selectedItemId = R.id.nav_profile
        Host.await { home.showing(ProfileFragment::class.java) }
        navigation.selectedItemId = R.id.nav_menu
        Host.await { home.showing(MenuFragment::class.java) }
    }

    @Test
    fun vaultExtraOpensTheVault() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("vaultHere", "vaultHere")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        Host.await { home.tab() is TheVaultFragment }
        // The extra also moves the bottom navigation's selection, not just the fragment.
        assertTrue(home.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId == R.id.nav_vault)
    }

    /** A tab left before its request is answered lets the answer go: nothing acts on the gone tab. */
    @Test
    fun tabsLeftBeforeTheirAnswerLetItGo() {
        Constants.IS_PREMIUM = true // The Vault asks for its list only then
        try {
            // One held run per tab, each with its own Home, so an error is tied to the tab that
            // caused it.
            for (item in listOf(R.id.nav_home, R.id.nav_vault, R.id.nav_profile, R.id.nav_menu)) {
                assertEquals(listOf<Throwable>(), Host.held {
                    val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
                    // The tab's request starts here, but the TestScheduler keeps it from running.
                    home.get().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = item
                    shadowOf(Looper.getMainLooper()).idle()
                    // On the Menu tab this also starts the notification request; on other tabs the
                    // switch is missing and ?. skips the click.
                    home.get().findViewById<Switch>(R.id.switchNotification)?.performClick()
                    // Home is destroyed before held runs the requests, so their answers arrive for
                    // a gone tab; the list must stay empty.
                    home.pause().stop().destroy()
                })
            }
        } finally {
            // Restored even if an assert fails, since later tests share the flag.
            Constants.IS_PREMIUM = false
        }
    }
}
