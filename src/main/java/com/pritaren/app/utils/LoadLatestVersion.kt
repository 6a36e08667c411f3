/*
 * Suspends while a new Repository fetches the latest version info and returns its response.
 */
package com.pritaren.app.utils

import com.pritaren.app.bean.VersionInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse

suspend fun loadLatestVersion(): ApiResponse<VersionInfo?> {
    return Repository().findLatestVersion()
}
