/* Stand-in for the content type that SourceRepository answers (its SDK not identified, not served): nothing of it is read. */
package com.ixvonix.lib;

public final class Content {
}
