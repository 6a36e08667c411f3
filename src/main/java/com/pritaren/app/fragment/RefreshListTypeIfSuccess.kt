/*
 * Re-queries the list type only when the adjustment response reports success; otherwise it does
 * nothing.
 */
package com.pritaren.app.fragment

import com.pritaren.app.network.entity.ApiResponseCustomer

internal fun CustomerManagementFragment.refreshListTypeIfSuccess(
    authResponse: ApiResponseCustomer<Boolean>,
    isSimple: Boolean,
) {
    if (authResponse.isSuccess()) {
        queryListType(isSimple)
    }
}
