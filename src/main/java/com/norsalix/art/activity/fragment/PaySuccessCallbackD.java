/*
 * A Kotlin Function1 tied to one RewardDiscountDialogFragment. On a true Boolean it calls the
 * fragment's static helper, which logs pay success, and it always answers Unit.
 */
package com.norsalix.art.activity.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PaySuccessCallbackD extends Lambda implements Function1 {
    public final RewardDiscountDialogFragment fragment;

    @Override
    public final Object invoke(Object o) {
        // Unboxing requires a non-null Boolean, and any other input throws before the check.
        if ((Boolean) o) {
            RewardDiscountDialogFragment.access$reportPaySuccess(fragment);
        }

        return Unit.INSTANCE;
    }

    public PaySuccessCallbackD(RewardDiscountDialogFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
