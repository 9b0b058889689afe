package com.norsalix.art.activity.fragment;

import com.ixvonix.lib.ShareCardListener;

/** Shares a finished picture as a card; its pictures-only button tells the listener. */
public class ShareCardDialogFragment extends BaseDialogFragment2 {
    public ShareCardListener listener;
}
