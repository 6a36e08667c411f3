/*
 * Blank screen: onCreate runs only the BaseActivity setup and sets no layout.
 */
package com.pritaren.app.activity.common

import android.os.Bundle

import com.pritaren.app.base.BaseActivity

class ScanPlaceholderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
