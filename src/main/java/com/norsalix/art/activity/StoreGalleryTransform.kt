package com.norsalix.art.activity

import com.norsalix.art.model.PaintingTaskBrief

/** Gallery items as the store shows them: thumbnails stand for the full previews. */
object StoreGalleryTransform : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // Items that aren't briefs, and briefs with no thumbnail, pass through unchanged. A brief
        // is changed in place.
        if (item is PaintingTaskBrief && item.thumbnail != null) item.preview = item.thumbnail
        return item
    }
}
