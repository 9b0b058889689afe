package com.norsalix.art.model

import com.ixvonix.lib.Analytics
import com.ixvonix.lib.PrefsUtils

/** The VIP coupons the user holds (kept on the device). */
class VipCouponList(val couponList: List<String>) {
    companion object {
        fun getVipCouponList(): VipCouponList {
            // Without an app context, or with nothing stored, the list is empty; blank entries
            // between commas are dropped.
            val stored = Analytics.appContext?.let { PrefsUtils.getString(it, "prefVipCouponList") }
            return VipCouponList(stored?.split(',')?.filter { it.isNotBlank() } ?: emptyList())
        }
    }
}
