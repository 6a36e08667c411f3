/*
 * Holds a config value tagged with an integer firstType.
 */
package com.pritaren.app.bean

data class UserConfigSave(var firstType: Int = 0, var value: String? = "") {
    /**
     * Sets only value, so firstType keeps its default of 0.
     */
    constructor(value: String?) : this() {
        this.value = value
    }
}
