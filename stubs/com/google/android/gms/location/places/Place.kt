// Stand-in for the place picker of Google Play services, which no registry here serves: a picked place.
package com.google.android.gms.location.places

import com.google.android.gms.maps.model.LatLng

data class Place(val latLng: LatLng)
