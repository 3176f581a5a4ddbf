// Stand-in for the Google Maps view: a place on the earth, in degrees.
package com.google.android.gms.maps.model

/**
 * Unlike the library's LatLng, no latitude clamping or longitude wrapping happens here.
 */
data class LatLng(val latitude: Double, val longitude: Double)
