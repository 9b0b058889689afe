package com.ixvonix.lib;

/** Hears the share card dialog's choice. */
public interface ShareCardListener {
    /** Share the picture alone, without the card. */
    void onSharePicturesOnly();
}
