package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.Function1;
import com.ixvonix.lib.Lambda;
import com.ixvonix.lib.Unit;

/**
 * Logs the pay-success event only when the purchase result is true; any other result is ignored.
 */
public final class PaySuccessCallbackB extends Lambda implements Function1 {
    public final RewardDiscountDialogFragment fragment;

    @Override
    public final Object invoke(Object o) {
        if ((Boolean) o) {
            RewardDiscountDialogFragment.access$reportPaySuccess(fragment);
        }

        return Unit.INSTANCE;
    }

    public PaySuccessCallbackB(RewardDiscountDialogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
