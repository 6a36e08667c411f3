/*
 * Observes unread-message API responses, but onChanged does nothing, so every emitted value is
 * ignored.
 */
package com.pritaren.app.activity.home

import com.pritaren.app.bean.UnReadMessageReponse

class HomePageInitDataObserver : androidx.lifecycle.Observer<com.pritaren.app.network.entity.ApiResponse<UnReadMessageReponse>> {
        override fun onChanged(t: com.pritaren.app.network.entity.ApiResponse<UnReadMessageReponse>) {
        }
    }
