/* Stand-in for Smaato SDK (video) VAST parser (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.video.vast.model.Extension;

import java.util.List;

public class ExtensionParser {
    public static void c(Extension.Builder builder, List errors, ParseResult result) {
    }
}
