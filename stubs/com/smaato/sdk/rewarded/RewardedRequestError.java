/* Stand-in for Smaato SDK (not served): only the members the app's dispatchers call. */
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
}
