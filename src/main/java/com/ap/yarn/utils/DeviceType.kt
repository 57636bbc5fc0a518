/*
 * Holds the one device-type code this client sends, read through loginType.
 */
package com.ap.yarn.utils

/**
 * The device type sent to the API as nDeviceType, a String like the other request fields. Android
 * is "1", the value GetPaymentRequest also sends by default.
 */
enum class DeviceType(val loginType: String) {
    LoginTypeAndroid("1")
}
