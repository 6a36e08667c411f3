/*
 * Loads and updates a user's function settings through Repository and publishes each result to a
 * LiveData for the UI to observe. Switch info, default-reset and no-holiday results go to holders
 * obtained from getInstance calls, while the save result goes to a holder owned by this ViewModel.
 * Each network call runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
 * handleResponse and handleData then mark the matching entries in the group list as chosen,
 * changing that list in place.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FunctionManagerViewModel : ViewModel() {
    /**
     * Stays null until getSaveInfoLiveData or setSaveInfo fills it, so getSaveInfo can return null
     * before either is called.
     */
    private var saveInfo: MutableLiveData<ApiResponse<String>>? = null

    fun getSwitchInfoLiveData(): MutableLiveData<ApiResponse<SwitchInfo>>? {
        return SwitchInfoLiveData.getInstance()
    }

    fun getSaveInfo(): MutableLiveData<ApiResponse<String>>? {
        return saveInfo
    }

    fun setSaveInfo(saveInfo: MutableLiveData<ApiResponse<String>>?) {
        this.saveInfo = saveInfo
    }

    /**
     * Creates the holder on first use so that saveFunction always has a target for its result.
     */
    fun getSaveInfoLiveData(): MutableLiveData<ApiResponse<String>>? {
        if (saveInfo == null) {
            saveInfo = MutableLiveData()
        }
        return saveInfo
    }

    fun getDefaultLiveData(): MutableLiveData<ApiResponse<List<FunctionInfo>>>? {
        return FunctionResetLiveData.getInstance()
    }

    fun getNoHolidayFunctionLiveData(): MutableLiveData<ApiResponse<List<FunctionInfo>>>? {
        return FunctionManagerNoHolidayLiveData.getInstance()
    }

    fun getSwitchInfo() {
        // The work runs on the IO dispatcher, so results must be delivered with postValue rather
        // than by setting value.
        viewModelScope.launch(Dispatchers.IO) {
            getSwitchInfoLiveData()?.let {
                Repository().apply {
                    // Inside apply, the call getSwitchInfo() is looked up on the Repository
                    // receiver before this ViewModel's own method of the same name.
                    it.postValue(getSwitchInfo() as ApiResponse<SwitchInfo>)
                }
            }
        }
    }

    fun resetDefaultFunction() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = Repository().resetDefaultFunction()
            getDefaultLiveData()?.postValue(response as ApiResponse<List<FunctionInfo>>)
        }
    }

    fun getAppNoHolidayFunction() {
        // This launch uses viewModelScope's default main dispatcher, so the result can be assigned
        // to value directly.
        viewModelScope.launch {
            getNoHolidayFunctionLiveData()?.let {
                it.value = Repository().getAppNoHolidayFunction()
            }
        }
    }

    fun switch(switchState: String?) {
        viewModelScope.launch {
            val result = Repository().switch(
                MMKVUtils.decodeString(Global.salecode),
                switchState
            )
            // Writes to the same holder that getSwitchInfo fills, so observers of switch info also
            // see the result of a toggle.
            SwitchInfoLiveData.getInstance().value = result as ApiResponse<SwitchInfo>
        }
    }

    fun saveFunction(functionPersonBoList: List<FunctionPersonBo>) {
        viewModelScope.launch {
            getSaveInfoLiveData()?.let {
                it.value = Repository().saveFunction(functionPersonBoList)
            }
        }
    }

    /**
     * 将返回的默认功能，置为已选状态
     * @param defaultList 接口返回的默认功能列表
     */
    fun handleResponse(
        defaultList: List<FunctionInfo>,
        data: List<FunctionGroupInfo>
    ): List<FunctionGroupInfo> {
        // Each default code is handled separately, so a list of three codes marks up to three
        // items.
        for (defaultItem in defaultList) {
            handleData(data, defaultItem.functionCode, true)
        }
        return data
    }

    /**
     * 装载默认数据的方法，在需要的地方调用
     * @param list 传入需要处理的数据
     * @param state true 选中；false 未选中
     */
    fun handleData(list: List<FunctionGroupInfo>, functionCode: String?, state: Boolean) {
        // Stops after the first match across all groups; if code "A" is in groups 1 and 3, only
        // group 1's item changes.
        for (datum in list) {
            // The flag lets the outer loop stop once the inner loop has found a match.
            var find: Boolean = false
            datum.functionVoList?.let {
                for (functionItem in it) {
                    if (functionItem.functionCode == functionCode) {
                        functionItem.choice = state
                        find = true
                        break
                    }
                }
            }
            if (find) {
                break
            }
        }
    }

}
