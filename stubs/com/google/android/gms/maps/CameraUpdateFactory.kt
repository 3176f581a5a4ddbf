// Stand-in for the Google Maps view: camera moves that change the target, the zoom or both.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng

class CameraUpdate internal constructor(internal val target: LatLng?, internal val zoom: Float?)

object CameraUpdateFactory {
    fun newLatLng(latLng: LatLng) = CameraUpdate(latLng, null)

    fun zoomTo(zoom: Float) = CameraUpdate(null, zoom)
}
