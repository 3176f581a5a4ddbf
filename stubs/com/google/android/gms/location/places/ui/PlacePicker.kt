// Stand-in for the place picker of Google Play services, which no registry here serves: the picker's
// screen runs on a device; its result intent carries the picked place's latitude and longitude.
package com.google.android.gms.location.places.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.location.places.Place
import com.google.android.gms.maps.model.LatLng

object PlacePicker {
    const val EXTRA_LATITUDE = "latitude"
    const val EXTRA_LONGITUDE = "longitude"

    class IntentBuilder {
        /**
         * Ignores the activity and never throws, whereas the library's build throws when Play
         * services are unavailable.
         */
        fun build(activity: Activity): Intent =
            Intent("com.google.android.gms.location.places.ui.PICK_PLACE").setPackage("com.google.android.gms")
    }

    fun getPlace(context: Context, intent: Intent?): Place =
        Place(LatLng(intent!!.getDoubleExtra(EXTRA_LATITUDE, 0.0), intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)))
}
