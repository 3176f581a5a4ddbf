/*
 * A screen with no logic of its own: it inflates fragment_highlisghts and passes false, so the
 * fragment manager attaches the view.
 */
package com.solnetec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

class HighlisghtsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_highlisghts, container, false)
    }
}
