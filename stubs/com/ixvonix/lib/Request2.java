/* Stand-in for an SDK-internal request of an outside SDK's service connection (not served). */
package com.ixvonix.lib;

public class Request2 {
}
