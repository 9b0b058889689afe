package com.norsalix.art.activity.fragment;

/** Guide to installing the jigsaw app; its cancel button (OnClickDispatcher 7) logs and closes it. */
public final class JigsawInstallGuideDialog extends BaseDialogFragment2 {
}
