// Stand-in for the Google Maps view, which Google Play services draws on a device: a fragment whose
// view is a plain text that lists the map's markers and camera.
package com.google.android.gms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private var map: GoogleMap? = null
    private val callbacks = mutableListOf<OnMapReadyCallback>()

    /**
     * The view is a plain TextView showing the map as text, where the library draws an interactive
     * map.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        map = GoogleMap(text)
        return text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        callbacks.forEach { it.onMapReady(map!!) }
        callbacks.clear()
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        map?.let { callback.onMapReady(it) } ?: callbacks.add(callback)
    }
}
