package com.norsalix.art.model

/** A loading animation that may be hidden once loading ends; its listener hides it. */
class LoadingAnimationItem {
    /**
     * Starts false; the loading animation may not be hidden until this is set.
     */
    var canHideLoading = false
    var hideLoadingListener: (() -> Unit)? = null
}
