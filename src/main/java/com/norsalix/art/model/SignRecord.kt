package com.norsalix.art.model

/** How many sign-in days are claimed and the last claim's date (yyyyMMdd). */
class SignRecord(val signedCount: Int, val lastSignDate: Int)
