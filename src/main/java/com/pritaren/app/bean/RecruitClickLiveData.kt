/*
 * Shares one LiveData of recruit popup click responses. doRecruitClick runs the Repository call in
 * an IO coroutine and posts the result to the singleton, which is created on first access.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecruitClickLiveData : MutableLiveData<ApiResponse<RecruitPopClickResponseInfo?>>() {
    companion object {
        private var infoLiveData: RecruitClickLiveData? = null
        val instance: RecruitClickLiveData
            get() {
                if (infoLiveData == null) {
                    infoLiveData = RecruitClickLiveData()
                }
                return infoLiveData!!
            }

        fun doRecruitClick(buttonCode: Int?, code: String?, popId: String?) {
            CoroutineScope(Dispatchers.IO).launch {
                // postValue is used instead of setValue because this coroutine runs on an IO
                // thread, not the main thread.
                instance.postValue(Repository().clickRecruitPopup(buttonCode, code, popId) as ApiResponse<RecruitPopClickResponseInfo?>)
            }
        }
    }
}
