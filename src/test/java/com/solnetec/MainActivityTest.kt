/*
 * Drives MainActivity under Robolectric, checking for each bottom-navigation tab which fragment
 * fills main_frame and which intent starts. Tests build the activity with start and act through
 * tap, which clicks, runs queued main-looper work and takes the next started intent. Database stub
 * values, Dexter's static instance and MainActivity's static coordinates all outlive a test, so
 * reset rewrites all three first.
 */
package com.solnetec

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.animation.AnimationSet
import android.widget.EditText
import android.widget.TextView

import com.google.android.gms.ads.AdView
import com.google.android.gms.location.places.ui.PlacePicker
import com.google.firebase.database.FirebaseDatabase
import com.karumi.dexter.Dexter

import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * This is the node whose value the home screen shows. Calling setValue on it calls its
     * listeners at once, so the text can be checked without idling.
     */
    private val groupNo = FirebaseDatabase.getInstance().reference.child("groupNo")

    @Before
    fun reset() {
        // Nulls Dexter's private static instance by reflection, so a permission request left by an
        // earlier test's activity does not carry into this one.
        Dexter::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Restores the static coordinates that pickedPlaceReplacesStoredOneOnlyForRequest125WhenOk
        // overwrites, since static fields survive between tests.
        MainActivity.EXTRAA_LATITUDE = "37.090338"
        MainActivity.EXTRAA_LONGITUDE = "-95.712882"
        // Sets the value homeShowsAndFollowsGroupNumber expects on start, because earlier tests
        // leave B-7 or C-3 in the shared database.
        groupNo.setValue("A-12")
    }

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Runs the tasks queued on the main looper, such as committed fragment transactions, which
     * have not run when a click returns.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tap(activity: Activity, id: Int): Intent? {
        activity.findViewById<View>(id).performClick()
        idle()
        // Takes the intent off the queue of started activities, so a second call gives the next
        // one or null.
        return shadowOf(activity).nextStartedActivity
    }

    private fun contact() = start().also { tap(it, R.id.nav_contact_us) }

    private fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.main_frame)

    /**
     * The map stub's view is a TextView, so its markers and camera are read back as text.
     */
    private fun mapText(activity: MainActivity) =
        (activity.maps.childFragmentManager.findFragmentById(R.id.map)!!.view as TextView).text.toString()

    @Test
    fun startShowsHomeAdAndFourTabs() {
        val activity = start()
        assertSame(activity.home, shown(activity))
        assertEquals(4, activity.bottomNavigation.menu.size())
        assertTrue(activity.findViewById<AdView>(R.id.adView).isLoading)
    }

    @Test
    fun permissionsAskForLocationAndInternet() {
        val activity = start()
        // setup already started Dexter's permission activity. Building that class with the same
        // intent makes it request the permissions, so they can be read.
        val request = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val dexter = Class.forName(request.component!!.className) as Class<Activity>
        val asked = shadowOf(Robolectric.buildActivity(dexter, request).setup().get()).lastRequestedPermission
        val both = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET)
        assertEquals(both, asked.requestedPermissions.toList())
        assertEquals(both, activity.packageManager.getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!.toList())
    }

    @Test
    fun homeShowsAndFollowsGroupNumber() {
        val activity = start()
        val text = activity.findViewById<TextView>(R.id.txtGroupNo)
        assertEquals("A-12", text.text.toString())
        groupNo.setValue("B-7")
        assertEquals("B-7", text.text.toString())
        // After the switch to another tab the text must stay B-7, so the home screen has to stop
        // following the node once it is replaced.
        tap(activity, R.id.nav_contact_us)
        groupNo.setValue("C-3")
        assertEquals("B-7", text.text.toString())
    }

    @Test
    fun tabBouncesSwapsScreenAndBackReturns() {
        val activity = start()
        val item = activity.findViewById<View>(R.id.nav_contact_us)
        item.performClick()
        // This is checked before idle because the bounce animation is set at click time, while the
        // fragment swap waits for the looper.
        assertTrue(item.animation is AnimationSet)
        idle()
        assertSame(activity.contactFragment, shown(activity))
        // The first back press must return home, so the swap is expected on the back stack. The
        // second, with nothing left, finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertSame(activity.home, shown(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun contactSendOffersEmailAppsWithTypedText() {
        val activity = contact()
        activity.findViewById<EditText>(R.id.contact_email).setText("ann@example.org")
        activity.findViewById<EditText>(R.id.contact_message).setText("Open on Sunday?")
        val chooser = tap(activity, R.id.contact_send)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:", email.action to email.dataString)
        assertArrayEquals(arrayOf("contact@pharmacy-app.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback | Pharmacy Savings | Android App", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Email :ann@example.org\n\nMessage :Open on Sunday?", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun contactShareSendsPlainText() {
        val share = tap(contact(), R.id.contact_share)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertEquals("Check out our latest app", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun contactWebSiteOpensAddress() {
        val view = tap(contact(), R.id.contact_browser)!!
        assertEquals(Intent.ACTION_VIEW to "http://www.pharmacy-app.example", view.action to view.dataString)
    }

    @Test
    fun highlightsTabShowsHighlights() {
        val activity = start()
        tap(activity, R.id.nav_email)
        assertSame(activity.highlisghtsFragment, shown(activity))
        assertSame(activity.findViewById(R.id.main_frame), activity.highlisghtsFragment.view!!.parent)
    }

    @Test
    fun locationTabOpensMapsAppOnPharmacySearch() {
        val maps = tap(start(), R.id.nav_location)!!
        assertEquals(Intent.ACTION_VIEW, maps.action)
        assertEquals("http://maps.google.com/maps?q=Pharmacy&hl=en", maps.dataString)
        assertEquals("com.google.android.apps.maps", maps.component!!.packageName)
    }

    @Test
    fun pickedPlaceReplacesStoredOneOnlyForRequest125WhenOk() {
        val activity = start()
        val place = Intent().putExtra(PlacePicker.EXTRA_LATITUDE, 48.5).putExtra(PlacePicker.EXTRA_LONGITUDE, 2.25)
        // Neither a cancelled 125 nor an OK 124 may change the coordinates or leave the home
        // screen.
        shadowOf(activity).callOnActivityResult(125, Activity.RESULT_CANCELED, place)
        shadowOf(activity).callOnActivityResult(124, Activity.RESULT_OK, place)
        idle()
        assertEquals("37.090338", MainActivity.EXTRAA_LATITUDE)
        assertSame(activity.home, shown(activity))
        shadowOf(activity).callOnActivityResult(125, Activity.RESULT_OK, place)
        idle()
        assertEquals("48.5" to "2.25", MainActivity.EXTRAA_LATITUDE to MainActivity.EXTRAA_LONGITUDE)
        // Matches the map stub's text: one marker line, then the camera moved to the place at zoom
        // 15.0.
        assertEquals("Pharmacy at 48.5, 2.25\ncamera at 48.5, 2.25, zoom 15.0", mapText(activity))
    }
}
