/*
 * Forum repository: each suspend method calls one forum endpoint with the fixed argument "1"
 * through executeHttp, so failures come back as an error-coded response rather than a thrown
 * exception.
 */
package com.pritaren.app.network

import com.pritaren.app.bean.ForumAllInfo
import com.pritaren.app.network.base.BaseRepositoryForum
import com.pritaren.app.network.entity.ApiResponseForum

class RepositoryForum : BaseRepositoryForum() {

    /**
     * Lazy, so RetrofitClient.serviceForum is first read only when a forum call runs.
     */
    val serviceForum: ApiService by lazy { RetrofitClient.serviceForum }

    suspend fun commentNotice(): ApiResponseForum<ForumAllInfo> {
        return executeHttp {
            serviceForum.commentNotice("1")
        }
    }

    suspend fun postCollectionNotice(): ApiResponseForum<ForumAllInfo> {
        return executeHttp {
            serviceForum.postCollectionNotice("1")
        }
    }

    suspend fun lastPost(): ApiResponseForum<ForumAllInfo> {
        return executeHttp {
            serviceForum.lastPost("1")
        }
    }
}
