/*
 * A Glide listener for the bonus picture. Whichever way the load ends, it hides the loading view
 * it was given and lets Glide carry on.
 */
package com.norsalix.art.activity.fragment

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** The bonus picture's load: the loading view goes when it ends (a missing picture leaves the placeholder). */
class PreviewRequestListener(
    private val dialog: BonusTaskDialogFragment,
    private val loadingView: View
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loadingView.visibility = View.GONE
        // Returning false leaves the target to Glide, which then shows its error or placeholder
        // drawable.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loadingView.visibility = View.GONE
        // False again lets Glide put the loaded drawable into the target; this listener only
        // clears the loading view.
        return false
    }
}
