package com.norsalix.art.activity.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.ixvonix.lib.BillingViewModel;

/** Offers unlimited hints; its purchase button starts the purchase. */
public class UnlimitedHintDialogFragment extends BaseDialogFragment2 {
    public static final String TAG = "UnlimitedHintDialog";
    /** True while a purchase flow of this dialog is open. */
    public boolean isPurchasing;
    public BillingViewModel mBillingViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this dialog, so the billing state is kept and cleared with the dialog, not
        // with its activity.
        mBillingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
    }
}
