/*
 * Hosts the app's screens. onCreate sets up ads, requests permissions through Dexter, creates one
 * instance of each fragment, wires the bottom navigation and then shows home. Navigation items
 * either swap a fragment into main_frame through changeFragment or launch an external maps
 * activity. A place-picker result writes its coordinates into the companion's shared strings
 * before showing MapsFragment, which parses them when its map is ready. initFragments must run
 * before the first transaction because that transaction uses home.
 */
package com.solnetec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class MainActivity : AppCompatActivity() {
    lateinit var home: HomeFragment
    lateinit var maps: MapsFragment
    lateinit var contactFragment: ContactFragment
    lateinit var highlisghtsFragment: HighlisghtsFragment
    lateinit var bottomNavigation: BottomNavigationView
    val TAG = MainActivity::class.java.simpleName
    /**
     * Request code that onActivityResult matches to recognise place-picker results.
     */
    private var PLACE_PICKER_RERQUEST = 125;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX")
        val adRequest = AdRequest.Builder().build()
        val adView = findViewById<AdView>(R.id.adView)
        adView.loadAd(adRequest)
        getPermissions()
        initFragments()
        initViews()
        // The first screen is not put on the back stack, so back on it leaves the app.
        supportFragmentManager.beginTransaction().replace(R.id.main_frame, home).commitAllowingStateLoss()
    }

    /**
     * Dexter asks for both permissions in one request. Both callbacks are empty, so the outcome
     * does not change what the activity does next.
     */
    private fun getPermissions() {
        Dexter.withActivity(this)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.INTERNET
            ).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                }

            }).check()
    }

    /**
     * Each fragment is created once and reused on every selection, so its fields persist across
     * switches while its view is inflated again on each replace.
     */
    private fun initFragments() {
        home = HomeFragment()
        maps = MapsFragment()
        contactFragment = ContactFragment()
        highlisghtsFragment = HighlisghtsFragment()
    }

    private fun initViews() {
        bottomNavigation = findViewById(R.id.main_bottom)
        bottomNavigation.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                // The bounce runs on the view whose id matches the selected menu item, found
                // through the activity's view hierarchy.
                val bounceAnimation = AnimationUtils.loadAnimation(this@MainActivity, R.anim.bounce_animation)
                val bottomMenu = findViewById<View>(item.itemId)
                bottomMenu.animation = bounceAnimation
                bounceAnimation.start()

                // Returning true lets the navigation bar mark the item as selected; an unmatched
                // id falls through to false and leaves the selection unchanged.
                when (item.itemId) {
                    R.id.nav_home -> {
                        changeFragment(home)
                        return true
                    }
                    R.id.nav_contact_us -> {
                        changeFragment(contactFragment)
                        return true
                    }
                    R.id.nav_email -> {
                        changeFragment(highlisghtsFragment)
                        return true
                    }
                    // This item does not use MapsFragment. It targets the maps app's activity by
                    // explicit class name and passes a search query.
                    R.id.nav_location -> {
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?q=Pharmacy&hl=en")
                        )
                        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                        startActivity(intent)
                        return true
                    }

                }
                return false
            }

        })

    }

    private fun openPlacePicker() {
        val builder = PlacePicker.IntentBuilder();
        startActivityForResult(builder.build(this), PLACE_PICKER_RERQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both checks are needed: cancelled pickers and results for other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PLACE_PICKER_RERQUEST) {
            var place = PlacePicker.getPlace(this, data)
            Log.d(TAG, place.toString())
            val latlng = place.latLng
            Log.d(TAG, latlng.latitude.toString())
            Log.d(TAG, latlng.longitude.toString())
            EXTRAA_LATITUDE = latlng.latitude.toString()
            EXTRAA_LONGITUDE = latlng.longitude.toString()
            changeFragment(maps)
        }


    }

    /**
     * Companion vars are shared process-wide across all instances; the initial values stay in
     * effect until a place is picked.
     */
    companion object {
        var EXTRAA_LATITUDE: String = "37.090338"
        var EXTRAA_LONGITUDE: String = "-95.712882"
    }

    /**
     * Every switch is put on the back stack, so back returns to the previous fragment.
     * commitAllowingStateLoss lets the commit proceed after state has been saved, at the cost of
     * losing the transaction if the activity is restored.
     */
    fun changeFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().addToBackStack(null)
            .replace(R.id.main_frame, fragment).commitAllowingStateLoss()
    }
}
