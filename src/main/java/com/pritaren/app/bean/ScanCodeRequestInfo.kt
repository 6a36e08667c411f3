/*
 * Carries only a scanType value, which defaults to 1.
 */
package com.pritaren.app.bean

data class ScanCodeRequestInfo (
    var scanType:Int ? = 1
)
