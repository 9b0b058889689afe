/* Stand-in for Smaato SDK (video) VAST parser (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.InLine;

import java.util.List;

public class InLineParser {
    public static void e(InLine.Builder builder, List errors, ParseResult result) {
    }

    public static void f(com.smaato.sdk.video.vast.model.InLine.Builder builder, List errors, ParseResult result) {
    }
}
