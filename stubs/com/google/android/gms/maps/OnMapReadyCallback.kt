// Stand-in for the Google Maps view: told when the map can take markers and camera moves.
package com.google.android.gms.maps

interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}
