// Stand-in for popviewcontroller (com.library.popviewcontroller, not served): ties a pop view to a host's lifecycle.
package com.library.popviewcontroller.base;

public interface LifecycleBinder {
    void observeLifecycle(PopViewHandle popViewHandle);
}
