/* Stand-in for Unity Ads SDK (not served): only the members the app's dispatchers call. */
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
}
