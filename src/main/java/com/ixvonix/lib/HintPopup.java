package com.ixvonix.lib;

/** The hint popup; tapping its hint (OnClickDispatcher 28) tells the listener. */
public final class HintPopup {
    public interface Listener {
        void onHintClick();
    }

    /**
     * Never created; the class only holds the Listener type.
     */
    private HintPopup() {
    }
}
