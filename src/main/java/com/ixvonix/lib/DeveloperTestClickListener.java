package com.ixvonix.lib;

import android.view.View;

import com.norsalix.art.activity.DeveloperActivity;

/** Developer screen taps (5 push style 1, 6 push style 5, 7 card event coupon). */
public final class DeveloperTestClickListener implements View.OnClickListener {
    public final DeveloperActivity activity;
    public final int kind;

    public DeveloperTestClickListener(DeveloperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds not listed here only log.
        switch (kind) {
            case 5:
                DeveloperActivity.sendTestPush(1);
                break;
            case 6:
                DeveloperActivity.sendTestPush(5);
                break;
            case 7:
                // one more coupon in the VipCouponList (comma-separated)
                String coupons = PrefsUtils.getString(activity, "prefVipCouponList");
                // With no list yet, the coupon starts one; each tap appends another, so repeats
                // pile up.
                PrefsUtils.putString(activity, "prefVipCouponList", coupons == null ? "card_event" : coupons + ",card_event");
                break;
            default:
                // its target (an event screen, dialog or ad SDK tool) has not joined the build yet
                LogUtils.debug("DeveloperActivity", "DeveloperTestClickListener " + kind);
        }
    }
}
