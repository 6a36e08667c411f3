package com.pritaren.app.fragment

import com.pritaren.app.dialog.HideGuideDialog
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.MMKVUtils

internal fun CustomerManagementFragment.showHideGuideIfNeeded(
    authResponse: ApiResponse<String?>?,
    key: String,
) {
    // A null or non-200 response stores nothing and shows nothing, so the next query asks again.
    if (authResponse?.code == 200) {
        // "Y" means the guide was already seen; remember it locally instead of showing it again
        if (authResponse?.data == "Y") {
            MMKVUtils.encodeBoolean(key, true)
        } else {
            // Any other value, null included, shows the dialog without storing the flag.
            HideGuideDialog(requireContext()).doShow()
        }
    }
}
