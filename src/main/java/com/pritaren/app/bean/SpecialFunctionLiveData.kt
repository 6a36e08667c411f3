/*
 * Shares one LiveData of SpecialFunctionsInfo; doRequest fetches it on the IO dispatcher, tags it
 * with the clicked item and posts it to that shared instance.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import com.pritaren.app.network.Repository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpecialFunctionLiveData : MutableLiveData<SpecialFunctionsInfo>() {

    companion object {

        private var infoLiveData: SpecialFunctionLiveData? = null

        fun getInstance() =
            infoLiveData ?: SpecialFunctionLiveData().apply { infoLiveData = this }


        fun doRequest(clickWhich: String) {
            CoroutineScope(Dispatchers.IO).launch {
                Repository().getSpecFunction().data?.let {
                    it.clickWhich = clickWhich
                    // postValue rather than setValue, since this runs off the main thread; when
                    // data is null nothing is posted.
                    getInstance().postValue(it)
                }
            }
        }
    }

}
