/*
 * Opens the inherited web view screen in "fold" mode.
 */
package com.pritaren.app.activity.common

import android.os.Bundle

class FoldPlaceholderActivity : WebViewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Written before super.onCreate so the extra is already in the intent when the inherited
        // onCreate runs.
        intent.putExtra("type","fold")
        super.onCreate(savedInstanceState)
    }
}
