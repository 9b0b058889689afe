/* Stand-in for an SDK-internal callback of an outside SDK's service connection (not served). */
package com.ixvonix.lib;

public interface Callback {
}
