/*
 * Hosts the navigation graph behind a toolbar and a side drawer, and starts the ad SDK. onCreate
 * shows the splash screen, sets the layout and ties the toolbar and drawer menu to the nav
 * controller through appBarConfiguration. onSupportNavigateUp reuses that same configuration, so
 * the drawer button and the up arrow match the destinations marked top level.
 */
package org.pelberel.apps.expense.tracker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.accounts.AdmobInitListener
import app.accounts.SplashKeepOnScreenCondition
import com.google.android.gms.ads.MobileAds
import com.google.android.material.navigation.NavigationView

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate and read by onSupportNavigateUp, which runs only after onCreate.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library needs this before super.onCreate; the condition object decides
        // how long the splash stays up.
        installSplashScreen().setKeepOnScreenCondition(SplashKeepOnScreenCondition())
        super.onCreate(savedInstanceState)
        // Starts ad initialisation before the layout is set; the listener gets the completion
        // callback.
        MobileAds.initialize(this, AdmobInitListener.INSTANCE)
        setContentView(R.layout.activity_main)
        // The toolbar must be the action bar before setupActionBarWithNavController, which changes
        // its title and up button.
        setSupportActionBar(findViewById(R.id.toolbar))

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The drawer's destinations are top level: the toolbar shows the drawer button on them.
        appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.addExpenseFragment,
                R.id.accountListFragment,
                R.id.categoryListFragment,
                R.id.helpFragment,
                R.id.aboutFragment
            )
        ).setOpenableLayout(drawerLayout).build()
        NavigationUI.setupActionBarWithNavController(this, navHost.navController, appBarConfiguration)
        // Drawer menu items navigate to destinations with matching ids.
        NavigationUI.setupWithNavController(findViewById<NavigationView>(R.id.nav_view), navHost.navController)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // navigateUp opens the drawer on a top-level destination and pops the back stack
        // elsewhere; if it does neither, the activity's default handling runs.
        return NavigationUI.navigateUp(navHost.navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /** Keeps the splash screen up while it returns true: the app has nothing to wait for. */
    object AlwaysFalseSupplier : () -> Boolean {
        override fun invoke(): Boolean = false
    }
}
