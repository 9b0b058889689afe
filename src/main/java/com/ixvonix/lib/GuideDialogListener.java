package com.ixvonix.lib;

/** The daily guide's "check" button was tapped (ClickActionListener 20). */
public interface GuideDialogListener {
    void onCheck();
}
