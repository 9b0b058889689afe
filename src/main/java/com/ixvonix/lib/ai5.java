package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.norsalix.art.view.PaintingTaskSearchAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * Posted to a task tile to show a catalogue preview (kind 12): the picture is decoded, the
 * spinner hidden and the tile counted as shown, so its press animation runs.
 */
public final class ai5 implements Runnable {
    static final String ASSET_PREFIX = "file:///android_asset/";

    public final int kind;
    public final PaintingTaskSearchAdapter.TaskBriefHolder holder;
    public final String preview;
    public final Set<Integer> exposedPositions;

    public ai5(int kind, PaintingTaskSearchAdapter.TaskBriefHolder holder, String preview, Set<Integer> exposedPositions) {
        this.kind = kind;
        this.holder = holder;
        this.preview = preview;
        this.exposedPositions = exposedPositions;
    }

    /** Decodes a picture from an asset URI (file:///android_asset/...) or a file path; null if unreadable. */
    static Bitmap decode(Context context, String source) {
        // A null source reads as an unreadable picture.
        if (source == null) {
            return null;
        }
        if (source.startsWith(ASSET_PREFIX)) {
            try (InputStream in = context.getAssets().open(source.substring(ASSET_PREFIX.length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // An unopenable asset is treated like an undecodable picture.
                return null;
            }
        }
        // decodeFile returns null for a missing or undecodable file rather than throwing.
        return BitmapFactory.decodeFile(source);
    }

    @Override
    public void run() {
        Bitmap bitmap = decode(holder.getPreviewImage().getContext(), preview);
        // On a failed decode the spinner stays and the tile is not counted as shown.
        if (bitmap == null) {
            return;
        }
        holder.getPreviewImage().setImageBitmap(bitmap);
        if (holder.getLoadingView() != null) {
            holder.getLoadingView().setVisibility(View.GONE);
        }
        // Being a Set, a tile decoded twice counts once. An unbound holder adds NO_POSITION (-1).
        exposedPositions.add(holder.getBindingAdapterPosition());
    }
}
