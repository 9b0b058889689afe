/*
 * Mutable string set pre-filled with three permission names at construction.
 */
package com.ixvonix.lib;

import java.util.HashSet;

public final class FacebookPermissions extends HashSet<String> {
    public FacebookPermissions() {
        add("ads_management");
        add("create_event");
        add("rsvp_event");
    }
}
