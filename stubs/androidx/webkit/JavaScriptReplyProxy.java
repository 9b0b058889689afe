/* Stand-in for androidx.webkit (not served at the versions tried): only what the app's dispatchers name. */
package androidx.webkit;

/** The page side a web message can be answered on. */
public abstract class JavaScriptReplyProxy {
}
