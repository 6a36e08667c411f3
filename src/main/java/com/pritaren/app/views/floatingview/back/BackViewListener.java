/*
 * Callbacks for taps on EnBackView's back and cancel icons.
 */
package com.pritaren.app.views.floatingview.back;

public interface BackViewListener {
    void onBack();
    void onCancel();
}
