/*
 * Uses the same defaults as NumControlNewRequestInfo, but busType is a Long and there is no
 * oprType.
 */
package com.pritaren.app.bean

data class NumControlRequestInfo(
    var busId: Long? = -1,
    var busType: Long? = 3L
)
