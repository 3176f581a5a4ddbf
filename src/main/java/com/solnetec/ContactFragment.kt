/*
 * Builds a contact screen whose three controls each hand work to another app through an implicit
 * intent: share passes a fixed plain-text message, the browser link opens a web page, and send
 * composes a feedback email. setUpButtons runs from onCreateView and assigns the lateinit body and
 * email fields that send() reads, so send() only works once the view has been created.
 */
package com.solnetec

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

class ContactFragment : Fragment() {
    /**
     * Both are assigned in setUpButtons and read in send(); reading either before onCreateView
     * runs throws an uninitialized-property exception.
     */
    lateinit var body: EditText
    lateinit var email: EditText
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_contact, container, false)
        setUpButtons(view)
        return view
    }

    private fun setUpButtons(view: View) {
        val sendBtn = view.findViewById<Button>(R.id.contact_send)
        val shareBtn = view.findViewById<Button>(R.id.contact_share)
        val browserBtn = view.findViewById<TextView>(R.id.contact_browser)
        body = view.findViewById(R.id.contact_message)
        email = view.findViewById(R.id.contact_email)
        sendBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                send()
            }

        })
        shareBtn.setOnClickListener {
            share()
        }
        browserBtn.setOnClickListener({
            openBrowser()
        })


    }
    /**
     * ACTION_SEND with type text/plain offers the fixed text to any app that accepts shared text;
     * unlike send(), no chooser is built here.
     */
    fun share() {
        val sendIntent: Intent = Intent()
        sendIntent.setAction(Intent.ACTION_SEND)
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out our latest app")
        sendIntent.setType("text/plain")
        startActivity(sendIntent)
    }
    fun openBrowser(){
        val i = Intent()
        i.action = Intent.ACTION_VIEW
        i.data = Uri.parse("http://www.pharmacy-app.example")
        startActivity(i)
    }
    fun send() {
        val text = "Email :" +
                email.text + "\n" + "\n" +
                "Message :" + body.text.toString()
        // ACTION_SENDTO with a bare mailto: URI limits matching apps to email clients, while the
        // recipient, subject and body travel as extras.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@pharmacy-app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback | Pharmacy Savings | Android App")
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        // Wrapping the intent in createChooser shows the app picker on every send instead of
        // reusing a default app.
        startActivity(Intent.createChooser(emailIntent, "Select Email Sending App :"))
    }


}
