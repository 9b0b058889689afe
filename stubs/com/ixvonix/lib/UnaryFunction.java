/* Stand-in for an ad SDK's function type (not served): only the members the app's dispatchers call. */
package com.ixvonix.lib;

public interface UnaryFunction {
}
