/*
 * Sends an updated function guide record through a new Repository, suspending until the call
 * returns.
 */
package com.pritaren.app.fragment.model

import com.pritaren.app.bean.FunctionGuideBo
import com.pritaren.app.network.Repository

internal suspend fun WorkbenchHomeModel.functionGuideUpdate(
    info: FunctionGuideBo,
) {
    val loginRepository = Repository()
    val loginResponse = loginRepository.functionGuideUpdate(info)
}
