/*
 * Observer for LiveData carrying nullable unread-message API responses. Each emitted value, null
 * included, arrives in onChanged.
 */
package com.pritaren.app.activity.home

import androidx.lifecycle.Observer
import com.pritaren.app.bean.UnReadMessageReponse
import com.pritaren.app.network.entity.ApiResponse

class UnReadMessageObserver : Observer<ApiResponse<UnReadMessageReponse>?> {

    override fun onChanged(t: ApiResponse<UnReadMessageReponse>?) {
    }

}
