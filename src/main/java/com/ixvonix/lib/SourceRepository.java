/*
 * Contract for reading, writing and watching string-keyed content, plus the types that say where
 * content comes from. loadSource and saveSource are Kotlin suspend functions seen from Java.
 * getSource answers at once, and observeSource yields a Flow of Content. ContentSource has two
 * branches: SimpleSource, with 17 field-less variants each exposing a shared INSTANCE, and
 * FileSource, the one variant that carries data, a File.
 */
package com.ixvonix.lib;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SourceRepository {
    @Nullable
    Object loadSource(@NotNull String objectKey, @NotNull Continuation continuation);

    /**
     * Also a suspend function: value is stored under objectKey, and completion comes either
     * through the return value or through the continuation.
     */
    @Nullable
    Object saveSource(@NotNull String objectKey, @NotNull String value, @NotNull Continuation continuation);

    /**
     * Non-suspending read that returns the Content for the key directly and never returns null.
     */
    @NotNull
    Content getSource(@NotNull String objectKey);

    /**
     * For callers that collect changing Content for a key over time instead of reading it once.
     */
    @NotNull
    Flow<Content> observeSource(@NotNull String objectKey);

    /**
     * Root of the source types. A source is either one of the parameterless SimpleSource variants
     * or a FileSource bound to a specific file.
     */
    @StabilityInferred(parameters = 0)
    public abstract static class ContentSource {
        /**
         * The variants below declare no fields, so they differ only by class. Each INSTANCE gives
         * a shared object per variant, and type checks tell them apart.
         */
        @StabilityInferred(parameters = 0)
        public abstract static class SimpleSource extends ContentSource {
            @StabilityInferred(parameters = 0)
            public static final class VariantA extends SimpleSource {
                @NotNull
                public static final VariantA INSTANCE = new VariantA();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantB extends SimpleSource {
                @NotNull
                public static final VariantB INSTANCE = new VariantB();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantC extends SimpleSource {
                @NotNull
                public static final VariantC INSTANCE = new VariantC();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantD extends SimpleSource {
                @NotNull
                public static final VariantD INSTANCE = new VariantD();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantE extends SimpleSource {
                @NotNull
                public static final VariantE INSTANCE = new VariantE();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantF extends SimpleSource {
                @NotNull
                public static final VariantF INSTANCE = new VariantF();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantG extends SimpleSource {
                @NotNull
                public static final VariantG INSTANCE = new VariantG();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantH extends SimpleSource {
                @NotNull
                public static final VariantH INSTANCE = new VariantH();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantI extends SimpleSource {
                @NotNull
                public static final VariantI INSTANCE = new VariantI();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantJ extends SimpleSource {
                @NotNull
                public static final VariantJ INSTANCE = new VariantJ();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantK extends SimpleSource {
                @NotNull
                public static final VariantK INSTANCE = new VariantK();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantL extends SimpleSource {
                @NotNull
                public static final VariantL INSTANCE = new VariantL();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantM extends SimpleSource {
                @NotNull
                public static final VariantM INSTANCE = new VariantM();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantN extends SimpleSource {
                @NotNull
                public static final VariantN INSTANCE = new VariantN();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantO extends SimpleSource {
                @NotNull
                public static final VariantO INSTANCE = new VariantO();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantP extends SimpleSource {
                @NotNull
                public static final VariantP INSTANCE = new VariantP();
            }

            @StabilityInferred(parameters = 0)
            public static final class VariantQ extends SimpleSource {
                @NotNull
                public static final VariantQ INSTANCE = new VariantQ();
            }
        }

        /**
         * The only source that holds data. The constructor check guarantees that file is never
         * null.
         */
        @StabilityInferred(parameters = 0)
        public static final class FileSource extends ContentSource {
            @NotNull
            public final File file;

            public FileSource(@NotNull File file) {
                // A null file from a Java caller throws at once, with an exception naming the
                // parameter.
                Intrinsics.checkNotNullParameter(file, "file");
                this.file = file;
            }
        }
    }
}
