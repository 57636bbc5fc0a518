/*
 * Logs named events to Firebase Analytics, with or without a Bundle of parameters, through one
 * instance that both calls share.
 */
package com.ap.yarn.trackers

import android.os.Bundle

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends events to Firebase Analytics. The default FirebaseApp must be initialised before the first
 * event, because the analytics instance is taken from its application context.
 */
class AnalyticTrackers {

    /**
     * Lazy initialisation defers getInstance to the first logged event, so constructing
     * AnalyticTrackers never touches FirebaseApp; the default lazy lock gives concurrent first
     * calls one shared instance.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    }

    fun logEvent(eventName: String, params: Bundle) {
        firebaseAnalytics.logEvent(eventName, params)
    }

    fun logEventWithoutBundle(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    /**
     * Event names logged under the same value to Firebase and to Meta (Facebook App Events). No
     * screen logs an event yet, so no name is declared.
     */
    enum class FirebaseAndMetaEventName(val value: String)
}
