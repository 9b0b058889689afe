package com.norsalix.art.model

/** One day of the sign-in rewards (from the remote checkin_reward JSON) and how it shows. */
class ItemSignInfo(
    var dayIndex: Int = 0,
    var hintCount: Int = 0,
    var adCount: Int = 0
) {
    var ivBgResId: Int = 0
    var iconResId: Int = 0
    /**
     * Each day starts disabled until its status is set.
     */
    var status: Int = SignStatusEnum.SIGN_STATUS_DISABLE.value
}
