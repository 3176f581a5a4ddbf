/*
 * Shows a map with a single marker at the coordinates held in MainActivity's companion.
 * onCreateView finds the nested SupportMapFragment declared in the layout and requests the map
 * asynchronously. When the map is ready, onMapReady parses the shared strings, places the marker
 * and moves the camera. The coordinates are therefore read when the map becomes ready, not when
 * the fragment is created.
 */
package com.solnetec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class MapsFragment() : Fragment(), OnMapReadyCallback {

    private lateinit var mMap: GoogleMap

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_maps, container, false)
        // The map fragment is declared inside this layout, so it is found through
        // childFragmentManager rather than the activity's manager.
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        return view
    }


    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        // Add a marker at the stored location and move the camera
        val latitude = MainActivity.EXTRAA_LATITUDE.toDouble()
        val longitude = MainActivity.EXTRAA_LONGITUDE.toDouble()
        val location = LatLng(latitude, longitude)
        mMap.addMarker(MarkerOptions().position(location).title("Pharmacy"))
        // Centering first and then zooming to level 15 keeps the marker in the middle at
        // street-level scale.
        mMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        mMap.moveCamera(CameraUpdateFactory.zoomTo(15f))


    }


}
