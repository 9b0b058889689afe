package com.ixvonix.lib;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The one library task loader, made on first use. */
public final class LibraryTaskHolder {
    /**
     * A synchronized lazy, so concurrent first calls still build only one loader.
     */
    public static final Lazy<LibraryTaskLoader> loader = LazyKt.lazy(LibraryTaskLoader::new);
}
