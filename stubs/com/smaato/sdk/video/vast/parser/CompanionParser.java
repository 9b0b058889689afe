/* Stand-in for Smaato SDK (video) VAST parser (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public class CompanionParser {
    public static void c(Companion.Builder builder, List errors, ParseResult result) {
    }

    public static void g(List items, List errors, ParseResult result) {
    }

    public static void e(com.smaato.sdk.video.vast.model.Companion.Builder builder, List errors, ParseResult result) {
    }
}
