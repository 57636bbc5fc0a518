/*
 * Tests the premium purchase screen by feeding purchase results straight into onPurchasesUpdated
 * and watching what the app sends to the server. A java.util.logging handler on the OkHttp logger
 * collects every logged message, and the purchase body is picked out of these messages by its
 * leading field. One test follows the Vault tab to the purchase and back again. The other shows
 * that failed, unacknowledged or refused purchases never set the premium flag.
 * Constants.IS_PREMIUM is global, so teardown resets it for the next test.
 */
package com.ap.yarn.presentation

import com.ap.yarn.snackbars
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.ap.yarn.Host
import com.app.yarn.R
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Constants
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** View look-ups shared by the Premium and Vault tests. */
object VaultTestViews {
    /** Like Host.await, letting frames (layout of lists) run too. */
    fun until(done: () -> Boolean) =
        Host.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }
}

@RunWith(RobolectricTestRunner::class)
class PremiumActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val sent = ArrayList<String>()
    private val okhttpLog = Logger.getLogger(OkHttpClient::class.java.name)
    /**
     * Each message is added while holding the lock on sent, and logged() reads under the same
     * lock, because OkHttp may log from its own threads while the test is reading.
     */
    private val recorder = object : Handler() {
        override fun publish(record: LogRecord) { synchronized(sent) { sent.add(record.message) } }
        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun setUp() {
        Host.signIn(app)
        okhttpLog.addHandler(recorder)
    }

    @After
    fun tearDown() {
        okhttpLog.removeHandler(recorder)
        // IS_PREMIUM is a static flag that outlives any activity; clearing it stops one test's
        // purchase from unlocking the next test.
        Constants.IS_PREMIUM = false
    }

    /**
     * Builds a Purchase from the billing library's JSON form. Only productId and the acknowledged
     * flag vary between calls.
     */
    private fun purchase(product: String, acknowledged: Boolean = true) = Purchase(
        """{"orderId":"GPA.1234","packageName":"com.app.yarn","productId":"$product",
        "purchaseTime":1700000000000,"purchaseState":0,"purchaseToken":"tok","quantity":1,
        "acknowledged":$acknowledged,"autoRenewing":true}""", "signature"
    )

    /**
     * A single OK result is reused for every simulated store callback.
     */
    private val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /**
     * Only messages that begin with the purchase-log JSON are kept, so other logged requests and
     * headers are ignored.
     */
    private fun logged() = synchronized(sent) { sent.filter { it.startsWith("{\"vInAppProductId\"") } }

    @Test
    fun vaultTabSellsPremiumThroughAPurchase() {
        val intent = Intent(app, HomeActivity::class.java).putExtra("vaultHere", "vaultHere")
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        // The vaultHere extra opens home on the Vault tab, where a user without premium sees the
        // locked layout.
        VaultTestViews.until { home.findViewById<View>(R.id.rlDataNotPremium)?.isShown == true }
        home.findViewById<View>(R.id.tvEnterTheVault).performClick()
        // Enter the Vault asks for a result, so the premium screen's outcome comes back to home
        // later in the test.
        val request = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(PremiumActivity::class.java.name, request.component!!.className)

        val premium = Robolectric.buildActivity(PremiumActivity::class.java, request).setup().get()
        // Calls the billing listener directly with an OK result, as if the store had completed an
        // annual purchase.
        premium.onPurchasesUpdated(ok, mutableListOf(purchase(Constants.ANNUALLY)))
        VaultTestViews.until { premium.isFinishing }
        assertTrue(Constants.IS_PREMIUM)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        // Exactly one purchase log is expected. Its body must carry the product id, the
        // subscription type, an expiry date string, the order id as the transaction id, and the
        // raw receipt JSON.
        val body = logged().single()
        for (field in listOf(""""vInAppProductId":"annually_subscription"""", """"nType":"subscription"""",
                """"dExpireDate":"2024-11-14 18:13:20"""", """"vTransactionId":"GPA.1234"""", """"vReceiptData":"{"""))
            // The body is passed as the failure message, so a missing field shows exactly what was
            // sent.
            assertTrue(body, field in body)

        // Handing RESULT_OK back to home makes it reload the Vault as premium: the empty-vault
        // view appears and the locked layout is gone.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        VaultTestViews.until { home.findViewById<View>(R.id.llNoVault).isShown }
        assertFalse(home.findViewById<View>(R.id.rlDataNotPremium).isShown)
    }

    @Test
    fun withoutACompletedPurchaseNothingIsPremium() {
        // This screen is started without the Vault extra and without any caller waiting on its
        // result.
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        // the store is absent here: no prices, Continue and Restore find nothing to sell or restore
        VaultTestViews.until { "Billing service unavailable on device." in premium.snackbars() }
        // Both price labels are still laid out with a non-zero width when no prices arrive.
        for (name in listOf(R.id.tvMonthly, R.id.tvAnnually)) assertTrue(premium.findViewById<View>(name).width > 0)
        premium.findViewById<View>(R.id.llAnnually).performClick()
        // Tapping the annual row makes its radio image draw ic_radio_button.
        assertEquals(R.drawable.ic_radio_button, shadowOf(premium.findViewById<android.widget.ImageView>(R.id.rbAnnually).drawable).createdFromResId)
        // Continue with no product loaded shows the generic server-error message.
        premium.findViewById<View>(R.id.tvContinue).performClick()
        VaultTestViews.until { premium.getString(R.string.str_server_error) in premium.snackbars() }
        // Restore is called through its click handler; with the billing connection down, it
        // reports the disconnection.
        premium.onRestorePurchaseClick(premium.findViewById(R.id.rlPremiumMain))
        VaultTestViews.until { "Service connection is disconnected." in premium.snackbars() }
        // an unacknowledged purchase is not logged while Play cannot acknowledge it
        premium.onPurchasesUpdated(ok, mutableListOf(purchase(Constants.MONTHLY, acknowledged = false)))
        // a purchase the server refuses to log (no product id) unlocks nothing
        premium.onPurchasesUpdated(ok, mutableListOf(purchase("")))
        // A purchase with an empty product id still reaches the server and comes back refused with
        // this message.
        VaultTestViews.until { "vInAppProductId is required." in premium.snackbars() }
        // Only the refused purchase was logged; the unacknowledged one never produced a request
        // body.
        assertEquals(1, logged().size)
        assertFalse(Constants.IS_PREMIUM)
        // A refused purchase neither sets premium nor closes the screen.
        assertFalse(premium.isFinishing)

        premium.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(premium.isFinishing)
        // Back closes the screen with RESULT_CANCELED, so the caller sees no purchase.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(premium).resultCode)
    }
}
