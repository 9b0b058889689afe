package com.norsalix.art.view;

/** Posted by LibraryDoubleHintsView.setLoadingState(true): slides the banner out when the loading second is over. */
public final class LibraryDoubleHintsRunnable implements Runnable {
    /**
     * Keeps the view referenced for as long as this runnable stays posted.
     */
    private final LibraryDoubleHintsView view;

    public LibraryDoubleHintsRunnable(LibraryDoubleHintsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideWithAnimation();
    }
}
