/* Stand-in for datatransport's event store internals (private in the served transport-runtime): only the members DispatchingCallback's apply branch calls. */
package com.ixvonix.lib;

import java.util.HashMap;
import java.util.Map;

/** An event with its metadata pairs. */
public final class EventInternal {
    private final Map<String, String> metadata;

    private EventInternal(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(new HashMap<>(metadata));
    }

    public static final class Builder {
        private final Map<String, String> metadata;

        private Builder(Map<String, String> metadata) {
            this.metadata = metadata;
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        /**
         * Unlike datatransport's AutoValue builder, this checks no required fields.
         */
        public EventInternal build() {
            return new EventInternal(metadata);
        }
    }
}
