/*
 * Shares one UserDetailInfoVo LiveData, created on the first getInstance call and reused on every
 * later call.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

class UserDetailInfoVoLiveData : MutableLiveData<UserDetailInfoVo>() {
    companion object {
        private var homeUnReadMessageLiveData: UserDetailInfoVoLiveData? = null
        fun getInstance(): UserDetailInfoVoLiveData {
                if (homeUnReadMessageLiveData == null) {
                    homeUnReadMessageLiveData = UserDetailInfoVoLiveData()
                }
                // The assertion holds because the branch above fills the field whenever it is
                // null.
                return homeUnReadMessageLiveData!!
            }
    }
}
