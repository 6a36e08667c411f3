/*
 * Loads advertisement, holiday, privacy, redirect-URL and switch data through a new Repository per
 * call, each inside a viewModelScope coroutine. Results go to one of three places: LiveData
 * returned by the getInstance() holders, LiveData created lazily on this instance, or MMKV as a
 * string or Gson JSON. Coroutines on the default main dispatcher assign value directly, while the
 * Dispatchers.IO ones use postValue or write only to MMKV. saveError uploads crash files one by
 * one and deletes each only after the server returns code 200.
 */
package com.pritaren.app.bean

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdvertisementViewModel:ViewModel() {
    /**
     * 获取最新广告
     */
    fun getAdvertisementLiveData(): MutableLiveData<ApiResponse<AdvertisementInfo>>? {
        return AdvertisementLiveData.getInstance()
    }
    /**
     * 获取节日震动信息
     */
    fun getHolidayLiveData(): MutableLiveData<HolidayInfo>? {
        return HolidayLiveData.getInstance()
    }
    /**
     * 获取缓存中重定向跳转功能url
     */
    fun getCacheFunctionLiveData():MutableLiveData<Map<String,RedirectUrlResponseInfo>>?{
        return CacheFunctionLiveData.getInstance()
    }
    /**
     * 获取隐私政策url
     */
    fun getPrivacyLiveData():MutableLiveData<PrivacyAgreementInfo>?{
        return PrivacyLiveData.getInstance()
    }


    /**
     * 共用开关信息
     */
    var commonSwitchControlResponse: MutableLiveData<ApiResponse<String>>?=null
    /**
     * Creates the LiveData on first call and reuses it afterwards, so observers and
     * getCommonSwitch share one object for the life of this ViewModel.
     */
    fun getSplashSwitchLiveData(): MutableLiveData<ApiResponse<String>>? {
        if (commonSwitchControlResponse == null) commonSwitchControlResponse = MutableLiveData()
        return commonSwitchControlResponse
    }
    /**
     *  共用开关信息
     */
    fun  getCommonSwitch() {
        // viewModelScope runs on the main dispatcher, which allows assigning value directly, and
        // the coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val liveData = getSplashSwitchLiveData();
            liveData?.value = Repository().getCommonSwitchControl("AD")
        }
    }
    /***
     * 集团广告
     */
    fun getAppPage() {
        viewModelScope.launch {
            val liveData = getAdvertisementLiveData()
            liveData?.value = Repository().getAppPage()
        }
    }
    /**
     * 节日振动
     */
    fun getHolidayVibe() {
        viewModelScope.launch {
            val liveData = getHolidayLiveData()
            // Only the data payload is published, so a null response or null data sets the
            // LiveData to null for observers.
            liveData?.value = Repository().getHolidayVibe()?.data
        }
    }
    /***
     * 缓存功能url
     */
    fun getCacheFunction(context: Context) {
        viewModelScope.launch {
            val liveData = getCacheFunctionLiveData()
            liveData?.value = Repository().getCacheFunction(context=context)?.data
        }
    }
    /**
     * 隐私策略
     */
    fun findUserOrPrivacyAgreement() {
        viewModelScope.launch {
            val liveData = getPrivacyLiveData()
            liveData?.value = Repository().findUserOrPrivacyAgreement()?.data
        }
    }
    /**
     * 保存崩溃日志
     */
    fun saveError(context: Context) {
        viewModelScope.launch {
            // If the crash directory does not exist, the coroutine returns without any network
            // call.
            var file = File(FileUtils.getCrashDir(context));
            if (!file!!.exists()) {
                return@launch
            }
            var fileStrs = file.list()

            // Files are handled one after another; a file that fails to upload stays on disk and
            // is sent again on a later call.
            for (fileStr in fileStrs!!) {
                // Builds the full path by joining the directory and the entry name with a slash.
                var fileUrl = file.toString() + "/" + fileStr;
                val fileStr = FileUtils.readFileInputStream(context, fileUrl)
                // Empty or unreadable files are skipped and left on disk.
                if (fileStr == null || fileStr.length == 0) {
                    continue
                }
                var response = Repository().saveError(context, fileStr)
                if (response?.code == 200) {
                    FileUtils.deleteFileWithPath(fileUrl)
                }
            }
        }
    }
    /**
     * 节日红包 开关信息
     */
    var holidayresponse: MutableLiveData<ApiResponse<HolidayResponseInfo>>? = null
    /**
     * Uses the same lazy creation as getSplashSwitchLiveData, so later calls return the same
     * instance.
     */
    fun getHolidaySwitchLiveData(): MutableLiveData<ApiResponse<HolidayResponseInfo>>? {
        if (holidayresponse == null) holidayresponse = MutableLiveData()
        return holidayresponse
    }
    /***
     * 获取 节日红包 开关信息
     */
    fun getUserHolidaySwitchControl() {
        viewModelScope.launch {
            var response = Repository().getUserHolidaySwitchControl();
            // Only a 200 response is stored; if data is null, the stored string becomes "null"
            // because toString is called on a null value.
            if (response.code != null && response.code == 200) {
                MMKVUtils.encode(Global.holidaySwitch, response.data?.holidaySwitch.toString())
            }
        }
    }
    /***
     * 更新 全部功能以及分组列表
     */
    fun findAllTagAndFunctionList() {
        // Runs on the IO dispatcher because it serializes and writes to MMKV; each call overwrites
        // the previous JSON stored under this key.
        viewModelScope.launch(Dispatchers.IO) {

            var key = Global.customGroup
            val gson = Gson()
            var result = Repository().findAllTagAndFunctionList()
            MMKVUtils.encode(key, gson.toJson(result.data))
        }
    }
    /***
     * 更新默认功能分组列表
     */
    fun findDefaultFunctionCategoryList() {
        viewModelScope.launch(Dispatchers.IO) {
            var key = Global.defaultGroup
            val gson = Gson()
            var result = Repository().findDefaultFunctionCategoryList()
            MMKVUtils.encode(key, gson.toJson(result.data))
        }
    }
    /***
     *  开关
     */
    fun getSwitchInfo() {
        // postValue is needed here because the coroutine runs off the main thread, where assigning
        // value would throw.
        viewModelScope.launch(Dispatchers.IO) {
            val liveData = SwitchInfoLiveData.getInstance()
            liveData?.postValue(Repository().getSwitchInfo() as ApiResponse<SwitchInfo>)
        }
    }
}
