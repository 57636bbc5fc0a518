/*
 * Hosts the app's four main screens in one container. Each bottom-navigation pick replaces the
 * fragment there with a new instance, so a tab's fragment is rebuilt each time it is reopened.
 */
package com.ap.yarn.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.fragments.HomeFragment
import com.ap.yarn.fragments.MenuFragment
import com.ap.yarn.fragments.ProfileFragment
import com.ap.yarn.fragments.TheVaultFragment
import com.app.yarn.R
import com.app.yarn.databinding.ActivityHomeBinding

/**
 * The four tabs behind the bottom navigation. The Vault opens first when started with the
 * "vaultHere" extra, which QuestionsActivity sends when a game played from a vault is closed.
 */
class HomeActivity : BaseActivity() {

    private lateinit var binding: ActivityHomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Returning true marks the item as selected. Any id other than vault, profile or menu,
        // including nav_home, opens HomeFragment.
        binding.navigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_vault -> openFragment(TheVaultFragment.newInstance("", ""))
                R.id.nav_profile -> openFragment(ProfileFragment.newInstance())
                R.id.nav_menu -> openFragment(MenuFragment.newInstance())
                else -> openFragment(HomeFragment.newInstance())
            }
            true
        }
        // Setting the id after the listener is installed fires it, which loads the first fragment.
        binding.navigation.selectedItemId =
            if (intent.hasExtra("vaultHere")) R.id.nav_vault else R.id.nav_home
    }

    private fun openFragment(fragment: Fragment) {
        // The transaction is not added to the back stack, so back leaves the activity instead of
        // returning to the previous tab.
        supportFragmentManager.beginTransaction().replace(R.id.appbarHome, fragment).commit()
    }
}
