/* Stand-in for androidx.webkit (not served at the versions tried): only what the app's dispatchers name. */
package androidx.webkit;

/** A message a page posted to the app. */
public class WebMessageCompat {
}
