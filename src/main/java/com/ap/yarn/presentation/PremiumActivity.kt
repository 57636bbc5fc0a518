/*
 * Connects to Google Play Billing in onCreate, then queryProductDetails loads both plans' prices
 * into productDetailsList and the Global price fields. Continue starts the purchase for
 * selectedPlan and Play answers in onPurchasesUpdated, while Restore purchase asks Play for
 * existing subscriptions. Both paths go through handlePurchase, which acknowledges when needed and
 * then calls savePayment, whose request reuses the Global price read earlier. Billing callbacks
 * and Rx results move to the main thread before touching views. rlPremium is the busy overlay
 * around setup and the payment call.
 */
package com.ap.yarn.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.ap.yarn.api.APIClient
import com.ap.yarn.base.BaseActivity
import com.ap.yarn.model.GetPaymentRequest
import com.ap.yarn.model.GetPaymentResponse
import com.ap.yarn.model.InAppPurchaseSkuDetailModel
import com.ap.yarn.utils.Global
import com.ap.yarn.viewmodel.PaymentViewModel
import com.app.yarn.R
import com.app.yarn.databinding.ActivityPremiumBinding

import java.util.Currency

import unnamed.Constants
import unnamed.PreferenceUtils
import unnamed.SnackBarUtils

/**
 * The monthly and annual subscriptions, sold through Google Play Billing. A purchase (bought here
 * or found by Restore purchase) is acknowledged, logged through saveSubscriptionLog, and only then
 * sets Constants.IS_PREMIUM and returns RESULT_OK to the caller.
 */
class PremiumActivity : BaseActivity(), View.OnClickListener, PurchasesUpdatedListener {
    lateinit var binding: ActivityPremiumBinding
    lateinit var billingClient: BillingClient
    lateinit var paymentViewModel: PaymentViewModel
    /**
     * Empty until Play returns the product details; Continue looks the selected plan up here.
     */
    var productDetailsList: List<ProductDetails> = listOf()
    /**
     * Holds a product id, which must match one in productDetailsList for Continue to find the
     * plan.
     */
    var selectedPlan = Constants.MONTHLY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)
        paymentViewModel = PaymentViewModel(this)

        // Strikes through the actual-price labels that queryProductDetails fills.
        binding.tvMonthlyActualPrice.paintFlags = binding.tvMonthlyActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvAnnuallyActualPrice.paintFlags = binding.tvAnnuallyActualPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.ivBack.setOnClickListener(this)
        binding.llMonth.setOnClickListener(this)
        binding.llAnnually.setOnClickListener(this)
        binding.tvContinue.setOnClickListener(this)
        // Monthly starts selected, matching selectedPlan's initial value.
        selectPlan(Constants.MONTHLY)

        // This activity is the purchase listener, so every result of launchBillingFlow comes to
        // onPurchasesUpdated. Calling enablePendingPurchases is required for build to succeed.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build()
        // The overlay stays up until the setup callback answers.
        binding.rlPremium.visibility = View.VISIBLE
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Billing callbacks may arrive off the main thread, so the view work is posted to
                // it.
                runOnUiThread {
                    binding.rlPremium.visibility = View.GONE
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    } else {
                        SnackBarUtils.error(this@PremiumActivity, binding.rlPremiumMain, billingResult.debugMessage)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.e("Billing", "Disconnected")
                // Only the overlay is hidden here; later calls reuse the same billingClient.
                runOnUiThread { binding.rlPremium.visibility = View.GONE }
            }
        })
    }

    override fun onDestroy() {
        // Ends the connection started in onCreate, before the activity itself is torn down.
        billingClient.endConnection()
        super.onDestroy()
    }

    private fun selectPlan(plan: String) {
        selectedPlan = plan
        // Fills the radio image of the chosen plan and empties the other, so exactly one plan
        // looks selected.
        binding.rbMonthly.setImageResource(if (plan == Constants.MONTHLY) R.drawable.ic_radio_button else R.drawable.ic_radio_button_unfill)
        binding.rbAnnually.setImageResource(if (plan == Constants.ANNUALLY) R.drawable.ic_radio_button else R.drawable.ic_radio_button_unfill)
    }

    // Prices of both plans from Play: the price without its currency sign, and the struck
    // "actual" price beside it
    private fun queryProductDetails() {
        // Both subscription ids go in one query; they are the same ids that selectPlan stores and
        // Continue matches.
        val products = listOf(Constants.MONTHLY, Constants.ANNUALLY).map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS).build()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { billingResult, list ->
            runOnUiThread {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    SnackBarUtils.error(this, binding.rlPremiumMain, billingResult.debugMessage)
                    return@runOnUiThread
                }
                productDetailsList = list
                for (details in list) {
                    // Takes the first pricing phase of the first offer; a product without one is
                    // skipped and its labels keep their previous text.
                    val phase = details.subscriptionOfferDetails?.firstOrNull()
                        ?.pricingPhases?.pricingPhaseList?.firstOrNull() ?: continue
                    // Both plans share this symbol, so the last product read sets it.
                    Global.currency_icon = Currency.getInstance(phase.priceCurrencyCode).symbol
                    // Keeps only digits, dots and commas; for example, "$4.99" becomes "4.99", and
                    // the symbol is added back from currency_icon.
                    val price = phase.formattedPrice.replace(Regex("[^0-9.,]"), "")
                    if (details.productId == Constants.MONTHLY) {
                        // Kept in Global so savePayment can send this plan's price after the
                        // purchase.
                        Global.month_price = price
                        Global.month_price_dashed = Constants.getDiscountePrice(price)
                        binding.tvMonthPrice.text = Global.currency_icon + Global.month_price
                        binding.tvMonthlyActualPrice.text = Global.currency_icon + Global.month_price_dashed
                    } else if (details.productId == Constants.ANNUALLY) {
                        Global.annual_price = price
                        Global.annual_price_dashed = Constants.getDiscountePrice(price)
                        binding.tvAnnualPrice.text = Global.currency_icon + Global.annual_price
                        binding.tvAnnuallyActualPrice.text = Global.currency_icon + Global.annual_price_dashed
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.llMonth -> selectPlan(Constants.MONTHLY)
            R.id.llAnnually -> selectPlan(Constants.ANNUALLY)
            R.id.tvContinue -> {
                // Details are null if the query has not returned or lacked this plan; the
                // server-error message is shown in that case.
                val details = productDetailsList.find { it.productId == selectedPlan }
                val offer = details?.subscriptionOfferDetails?.firstOrNull()
                if (details == null || offer == null) {
                    SnackBarUtils.error(this, binding.rlPremiumMain, getString(R.string.str_server_error))
                    return
                }
                val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(details).setOfferToken(offer.offerToken).build()
                    )
                ).build()
                // A non-OK result means the purchase sheet did not open; the outcome of a sheet
                // that did open arrives in onPurchasesUpdated.
                val billingResult = billingClient.launchBillingFlow(this, params)
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    SnackBarUtils.error(this, binding.rlPremiumMain, billingResult.debugMessage)
                }
            }
        }
    }

    /** The "Restore purchase" text in the toolbar (android:onClick): an existing subscription. */
    fun onRestorePurchaseClick(view: View) {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchases ->
            runOnUiThread {
                // Only the first purchase in the PURCHASED state is taken; pending ones are passed
                // over.
                val purchase = purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    SnackBarUtils.error(this, binding.rlPremiumMain, billingResult.debugMessage)
                } else if (purchase == null) {
                    SnackBarUtils.error(this, binding.rlPremiumMain, "No subscription found")
                } else {
                    handlePurchase(purchase)
                }
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        runOnUiThread {
            // Each purchase goes through handlePurchase. A user cancel stays silent, and other
            // failures show Play's debug message.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                purchases.forEach { handlePurchase(it) }
            } else if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                SnackBarUtils.error(this, binding.rlPremiumMain, billingResult.debugMessage)
            }
        }
    }

    // A pending purchase waits for Play to complete it; an unacknowledged one is acknowledged first
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // An already acknowledged purchase, such as one found by restore, goes straight to
        // savePayment.
        if (purchase.isAcknowledged) {
            savePayment(purchase)
            return
        }
        // savePayment runs only after Play confirms the acknowledgement, so the server log and
        // premium follow an acknowledged purchase.
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { billingResult ->
            runOnUiThread {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    savePayment(purchase)
                } else {
                    SnackBarUtils.error(this, binding.rlPremiumMain, billingResult.debugMessage)
                }
            }
        }
    }

    private fun savePayment(purchase: Purchase) {
        // Offline, the purchase is not logged and IS_PREMIUM stays unset; the user sees the
        // internet message instead.
        if (!Global.isNetworkAvailable(this)) {
            SnackBarUtils.error(this, binding.rlPremiumMain, getString(R.string.please_check_internet))
            return
        }
        try {
            // Parses the purchase's JSON with the shared Gson to read productId, purchaseTime and
            // orderId.
            val model = APIClient.gson.fromJson(purchase.originalJson, InAppPurchaseSkuDetailModel::class.java)
            // Any product other than the annual one is priced and dated as monthly.
            val annual = model.productId == Constants.ANNUALLY
            val request = GetPaymentRequest(
                model.productId,
                if (annual) Global.annual_price else Global.month_price,
                Constants.SUBSCRIPTION,
                Constants.addMonthsToDateFormat(Constants.getDate(model.purchaseTime), if (annual) 12 else 1, model.purchaseTime)!!,
                model.orderId,
                purchase.originalJson
            )
            binding.rlPremium.visibility = View.VISIBLE
            paymentViewModel.savePayment(request).subscribe(
                { res: GetPaymentResponse ->
                    runOnUiThread {
                        binding.rlPremium.visibility = View.GONE
                        if (res.status == "200") {
                            // Premium is set only once the server answers "200", never on the Play
                            // purchase alone.
                            Constants.IS_PREMIUM = true
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else if (res.status == "401") {
                            logoutToWelcome()
                        } else {
                            SnackBarUtils.error(this, binding.rlPremiumMain, res.message)
                        }
                    }
                },
                { err ->
                    runOnUiThread {
                        binding.rlPremium.visibility = View.GONE
                        Log.e("Payment API", "On Fail")
                        // parseError turns the failure into the message shown to the user.
                        SnackBarUtils.error(this, binding.rlPremiumMain, Constants.parseError(err, this))
                    }
                }
            )
        } catch (e: Exception) {
            // Covers failures in parsing the JSON, building the date or starting the call, and
            // hides the overlay shown above.
            binding.rlPremium.visibility = View.GONE
            SnackBarUtils.error(this, binding.rlPremiumMain, e.localizedMessage.toString())
            e.printStackTrace()
        }
    }

    // Clears the stored session and returns to the welcome screen
    private fun logoutToWelcome() {
        PreferenceUtils.clearLogin(this)
        val intent = Intent(this, WelcomeActivity::class.java)
        // Assigning flags replaces any the intent already had; together they leave Welcome alone
        // in a new task.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
