package com.ixvonix.lib

/** A product the user chose to buy: its sku and the offering (purchase type) it is bought under. */
data class SkuPurchase(val sku: String?, val offeringId: String?)
