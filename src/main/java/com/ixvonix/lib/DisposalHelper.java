/*
 * Lock-free helpers for an AtomicReference slot holding a Disposable, with the DISPOSED singleton
 * as a terminal marker. Once the slot holds DISPOSED, replace and setOnce dispose whatever they
 * are given instead of storing it. dispose(reference) moves the slot to DISPOSED and releases the
 * previous occupant.
 */
package com.ixvonix.lib;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Disposed marker and atomic helpers for references holding a {@link Disposable}.
 */
public enum DisposalHelper implements Disposable {

    DISPOSED;

    public static boolean isDisposedOf(Disposable disposable) {
        return disposable == DISPOSED;
    }

    /**
     * Stores next and returns true without disposing the value it displaces. If the slot is
     * already DISPOSED, it disposes next and returns false.
     */
    public static boolean replace(AtomicReference<Disposable> reference, Disposable next) {
        while (true) {
            Disposable current = reference.get();
            if (current == DISPOSED) {
                if (next != null) {
                    next.dispose();
                }
                return false;
            }
            boolean swapped = true;
            while (true) {
                if (reference.compareAndSet(current, next)) {
                    break;
                }
                // If compareAndSet fails while the slot is unchanged, it retries. If the slot has
                // changed, the outer loop starts again so the DISPOSED check runs again.
                if (reference.get() != current) {
                    swapped = false;
                    break;
                }
            }
            if (swapped) {
                return true;
            }
        }
    }

    /**
     * Succeeds only when the reference is null. Otherwise next is disposed, and unless the
     * reference holds DISPOSED, the failed set is reported through RxJavaPlugins.onError.
     */
    public static boolean setOnce(AtomicReference<Disposable> reference, Disposable next) {
        boolean set;
        if (next != null) {
            while (true) {
                if (reference.compareAndSet(null, next)) {
                    set = true;
                    break;
                }
                if (reference.get() != null) {
                    set = false;
                    break;
                }
            }
            if (set) {
                return true;
            }
            next.dispose();
            // Losing to disposal is not reported; only a different live occupant counts as a
            // protocol violation.
            if (reference.get() != DISPOSED) {
                RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            }
            return false;
        }
        throw new NullPointerException("d is null");
    }

    @Override // io.reactivex.disposables.Disposable
    public final void dispose() {
    }

    @Override // io.reactivex.disposables.Disposable
    public final boolean isDisposed() {
        return true;
    }

    public static void dispose(AtomicReference reference) {
        Disposable previous;
        Disposable current = (Disposable) reference.get();
        Disposable disposed = DISPOSED;
        // The plain read skips the swap when the slot is already disposed. Because getAndSet hands
        // the live previous value to only one caller, that value is disposed once.
        if (current != disposed && (previous = (Disposable) reference.getAndSet(disposed)) != disposed) {
            if (previous != null) {
                previous.dispose();
            }
        }
    }
}
