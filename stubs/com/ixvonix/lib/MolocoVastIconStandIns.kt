/* Stand-in for the Moloco SDK's VAST icon resource and its two composables (Moloco SDK, not served): only what
 * VastIconKt names; the composables draw nothing. */
package com.ixvonix.lib

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A VAST icon's resource: a static image or an animated one. */
sealed class VastResource {
    class StaticResource : VastResource()
    class AnimatedResource : VastResource()
}

@Composable
fun StaticResourceContent(resource: VastResource.StaticResource, modifier: Modifier) {
}

@Composable
fun AnimatedResourceContent(resource: VastResource.AnimatedResource, modifier: Modifier) {
}
