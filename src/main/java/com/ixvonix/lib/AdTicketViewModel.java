package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/** The user's ad tickets (each skips one ad) and whether their count is kept off screen. */
public final class AdTicketViewModel extends AndroidViewModel {
    public static final String PREF_AD_TICKET_COUNT = "prefAdTicketCount";

    public final MutableLiveData<Integer> ticketCount;
    public final MutableLiveData<Boolean> isTicketSuppressed = new MutableLiveData<>(false);

    public AdTicketViewModel(Application application) {
        super(application);
        ticketCount = new MutableLiveData<>(PrefsUtils.getPrefs(application).getInt(PREF_AD_TICKET_COUNT, 0));
    }

    /** Whether the user holds at least one ad ticket. */
    public final boolean hasTicket() {
        Integer count = ticketCount.getValue();
        return count != null && count > 0;
    }
}
