/* Stand-in for Smaato SDK (video) VAST parser (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Creative;

import java.util.List;

public class CreativeParser {
    public static void e(Creative.Builder builder, List errors, ParseResult result) {
    }
}
