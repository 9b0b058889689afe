/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
