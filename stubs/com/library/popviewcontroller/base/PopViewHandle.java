// Stand-in for popviewcontroller (com.library.popviewcontroller, not served): a pop view that can be dismissed.
package com.library.popviewcontroller.base;

public interface PopViewHandle {
    void dismiss();
}
