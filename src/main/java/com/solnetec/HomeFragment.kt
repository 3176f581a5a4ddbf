/*
 * Shows one value from the Firebase realtime database. onCreateView subscribes a listener to the
 * "groupNo" child of the root reference, and every delivery, including the first read, writes that
 * value into txtGroupNo. onDestroyView removes the same listener object, which is why it is kept
 * in a field. All three fields are set only in onCreateView, so onDestroyView relies on it having
 * run first.
 */
package com.solnetec

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class HomeFragment : Fragment() {
    private lateinit var mFirebaseDatabase: DatabaseReference
    private lateinit var mFirebaseInstance: FirebaseDatabase
    private lateinit var mGroupNoListener: ValueEventListener

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        mFirebaseInstance = FirebaseDatabase.getInstance()
        mFirebaseDatabase = mFirebaseInstance.reference
        // addValueEventListener returns the listener it was given, and keeping it here lets
        // onDestroyView remove exactly this subscription.
        mGroupNoListener = mFirebaseDatabase.child("groupNo")
            .addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // The cast expects the node to hold a string value.
                    val value = dataSnapshot.getValue() as String
                    Log.d("value", value)
                    // The inflated view is captured by the listener, so the TextView is looked up
                    // again on each change.
                    val textView = view.findViewById<TextView>(R.id.txtGroupNo)
                    textView.setText(value)
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }

            })
        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        mFirebaseDatabase.child("groupNo").removeEventListener(mGroupNoListener)
    }
}
