/* Stand-in for the queued message row of the SDK whose Room DAO PendingItemDao is (not identified, not served): only its id is read. */
package com.ixvonix.lib

data class MessageRecord(val id: Long, val body: String)
