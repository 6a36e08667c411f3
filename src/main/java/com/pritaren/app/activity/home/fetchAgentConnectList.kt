/*
 * Suspending helper that builds a new RepositoryCustomer on each call and returns its agent
 * connect list response as it is.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.SeeBackInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer

internal suspend fun fetchAgentConnectList(): ApiResponseCustomer<MutableList<SeeBackInfo>> {
    val repositoryCustomer = RepositoryCustomer()
    return repositoryCustomer.getAgentConnectList()
}
