// Stand-in for the Google Maps view: keeps the markers and the camera, and shows them as text.
package com.google.android.gms.maps

import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor(private val view: TextView) {
    private val markers = mutableListOf<MarkerOptions>()
    private var target = LatLng(0.0, 0.0)
    private var zoom = 2f

    /**
     * Returns nothing, unlike the library, whose addMarker returns the Marker it added.
     */
    fun addMarker(options: MarkerOptions) {
        markers.add(options)
        show()
    }

    fun moveCamera(update: CameraUpdate) {
        target = update.target ?: target
        zoom = update.zoom ?: zoom
        show()
    }

    private fun show() {
        view.text = markers.joinToString("") { "${it.title} at ${text(it.position)}\n" } +
            "camera at ${text(target)}, zoom $zoom"
    }

    private fun text(latLng: LatLng?) = "${latLng?.latitude}, ${latLng?.longitude}"
}
