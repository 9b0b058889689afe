/*
 * Composable that reports display once and draws a VAST icon resource no larger than 48dp. Static
 * resources are drawn without a click handler, and animated ones are clickable.
 */
package com.ixvonix.lib

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

val iconSize: Dp = 48.dp

@Composable
fun VastIcon(
    resource: VastResource,
    onDisplayed: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Unit key runs onDisplayed once per entry into composition, not on each recomposition.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.Main) { onDisplayed() }
    }

    // Размер: не больше iconSize.
    val sized = modifier.sizeIn(maxWidth = iconSize, maxHeight = iconSize)

    when (resource) {
        is VastResource.StaticResource -> {
            StaticResourceContent(resource, sized)
        }
        is VastResource.AnimatedResource -> {
            // Only animated resources get clickable; any other resource type draws nothing.
            AnimatedResourceContent(resource, sized.clickable { onClick() })
        }

        else -> {}
    }
}
