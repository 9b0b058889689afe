/* Stand-in for Firebase Messaging (not served): its shared store, which keeps nothing. */
package com.google.firebase.messaging;

public class a {
}
