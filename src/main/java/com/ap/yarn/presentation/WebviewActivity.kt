/*
 * Displays either the terms and conditions or the privacy policy in a WebView and sends every link
 * tapped inside it out of the app. onCreate reads which document was requested from the intent
 * extras, sets the title, and takes the page content from the matching extra. It then configures
 * the WebView and loads that content as base64-encoded HTML. MyWebViewClient intercepts each
 * navigation and passes it to an ACTION_VIEW intent.
 */
package com.ap.yarn.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.ap.yarn.base.BaseActivity
import com.app.yarn.R

class WebviewActivity : BaseActivity(), View.OnClickListener{

    /**
     * Holds the HTML content itself, not an address. It stays empty when neither extra is present,
     * and then nothing is loaded.
     */
    var text = ""

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.ivBack ->  onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        // The terms extra is checked first, so if both extras are present the terms are shown.
        if(intent.hasExtra("intent_terms_condition")){
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.str_term_condition)
            text = "${intent.getStringExtra("intent_terms_condition_url")}"
        }
        else if(intent.hasExtra("intent_privacy_policy")){
            findViewById<TextView>(R.id.tvTitle).text = getString(R.string.str_privacy_policy)
            text = "${intent.getStringExtra("intent_privacy_policy_url")}"
        }
        findViewById<WebView>(R.id.tvPrivacyPolicy).webViewClient = MyWebViewClient()
        findViewById<WebView>(R.id.tvPrivacyPolicy).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.tvPrivacyPolicy).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.tvPrivacyPolicy).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.tvPrivacyPolicy).settings.allowContentAccess = true
        // KITKAT and later render the WebView with a hardware layer, and older versions use a
        // software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            findViewById<WebView>(R.id.tvPrivacyPolicy).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } else {
            findViewById<WebView>(R.id.tvPrivacyPolicy).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        findViewById<WebView>(R.id.tvPrivacyPolicy).settings.domStorageEnabled = true
        if (text.isNotEmpty() && text.length > 0) {
            val data: ByteArray
            // The HTML text is handed to the WebView as base64 data
            data = text.toByteArray(charset("UTF-8"))
            // The content is UTF-8 encoded and then base64 encoded without padding, so "Hi"
            // becomes "SGk" rather than "SGk=". The "base64" encoding argument to loadData tells
            // the WebView to decode it back.
            val base64Data = Base64.encodeToString(data, Base64.NO_PADDING)
            findViewById<WebView>(R.id.tvPrivacyPolicy).settings.javaScriptEnabled = true
            findViewById<WebView>(R.id.tvPrivacyPolicy)
                .loadData(base64Data, "text/html", "base64")
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
    }


    private inner class MyWebViewClient : WebViewClient() {

        // Links are opened outside the app
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            // Every URL the page tries to open, whatever its scheme, is handed to the system as a
            // view intent.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app opens this link, so it stays unopened.
            }
            // Returning true means the WebView itself never navigates away from the loaded
            // document, even when no app could take the link.
            return true
        }

        /**
         * This override and onPageFinished only call the superclass.
         */
        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
        }
    }
}
