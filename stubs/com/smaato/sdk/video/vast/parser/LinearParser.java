/* Stand-in for Smaato SDK (video) VAST parser (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Linear;

import java.util.List;

public class LinearParser {
    public static void b(Linear.Builder builder, List errors, ParseResult result) {
    }

    public static void f(Linear.Builder builder, List errors, ParseResult result) {
    }
}
