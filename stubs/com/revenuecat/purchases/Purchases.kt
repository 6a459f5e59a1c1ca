// Plain stand-in for the RevenueCat billing SDK (billing service, not rebuilt): keeps the user's id
// and email in memory; it knows no purchases, so every user is unpaid.
package com.revenuecat.purchases

class Purchases private constructor() {
    var appUserID: String? = null
        private set
    var emailAttribute: String? = null
        private set

    fun setEmail(email: String?) {
        emailAttribute = email
    }

    fun logIn(appUserID: String) {
        this.appUserID = appUserID
    }

    /** Nothing is cached: there are no purchases to know. */
    fun invalidateCustomerInfoCache() {}

    companion object {
        /**
         * Always ready, where RevenueCat's throws until Purchases.configure runs.
         */
        val sharedInstance = Purchases()
    }
}
