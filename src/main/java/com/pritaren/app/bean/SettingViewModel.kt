/*
 * Exposes the settings screen's requests as LiveData. Each public action launches a coroutine in
 * viewModelScope, builds a new Repository, waits for one call and stores what it returns in a
 * matching LiveData that the UI observes. The holders for the switch, ad, unbind and wx flag
 * results are fields that their getters create on first use. Holiday and privacy results go to
 * objects obtained through getInstance() instead. logout stores nothing.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import kotlinx.coroutines.launch

class SettingViewModel : ViewModel() {


    /**
     * Each field stays null until its getter first runs, so code should go through the getters;
     * otherwise an observer and the writer could end up holding different objects.
     */
    var logoutresponse: MutableLiveData<ApiResponse<String>>? = null
    var switchControlResponse: MutableLiveData<ApiResponse<String>>? = null
    var commonSwitchControlResponse: MutableLiveData<ApiResponse<String>>? = null
    var adSwitchControlResponse: MutableLiveData<ApiResponse<Any>>? = null
    var unBindResponse: MutableLiveData<ApiResponse<String>>? = null
    var wxFlagResponse: MutableLiveData<ApiResponse<WxInfo>>? = null

    /**
     * Returns the existing holder or creates and stores one, so despite the nullable type the
     * result is never null and every caller gets the same instance.
     */
    fun getLogoutresponseLiveData(): MutableLiveData<ApiResponse<String>>? = logoutresponse ?: MutableLiveData<ApiResponse<String>>().also {
        logoutresponse = it
    }

    /**
     * Not cached in a field; the holder comes from HolidaySwitchReponseLiveData.getInstance().
     */
    fun getHolidayLiveData(): MutableLiveData<ApiResponse<HolidayResponseInfo>>? = HolidaySwitchReponseLiveData.getInstance()


    fun getSwitchControlLiveData(): MutableLiveData<ApiResponse<String>>? =
        switchControlResponse ?: MutableLiveData<ApiResponse<String>>().also {
            switchControlResponse = it
        }

    fun getCommonSwitchControlLiveData(): MutableLiveData<ApiResponse<String>>? =
        commonSwitchControlResponse ?: MutableLiveData<ApiResponse<String>>().also {
            commonSwitchControlResponse = it
        }

    fun getAdSwitchControlLiveData(): MutableLiveData<ApiResponse<Any>>? =
        adSwitchControlResponse ?: MutableLiveData<ApiResponse<Any>>().also {
            adSwitchControlResponse = it
        }

    fun getUnBindLiveData(): MutableLiveData<ApiResponse<String>>? = unBindResponse ?: MutableLiveData<ApiResponse<String>>().also {
        unBindResponse = it
    }

    fun getWxFlagLiveData(): MutableLiveData<ApiResponse<WxInfo>>? = wxFlagResponse ?: MutableLiveData<ApiResponse<WxInfo>>().also {
        wxFlagResponse = it
    }

    /**
     * The repository result is discarded, so no LiveData tells the UI when logout finishes.
     */
    fun logout() {
        viewModelScope.launch {
            Repository().logout()
        }
    }

    fun getPrivacyLiveData(): MutableLiveData<PrivacyAgreementInfo>? = PrivacyLiveData.getInstance()

    /**
     * Only the data part of the response is kept; if the call returns null, the privacy LiveData
     * is set to null.
     */
    fun findUserOrPrivacyAgreement() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            getPrivacyLiveData()?.let {
                val result = Repository().findUserOrPrivacyAgreement()
                it.value = result?.data
            }
        }
    }

    fun getUserHolidaySwitchControl() {
        viewModelScope.launch {
            getHolidayLiveData()?.let {
                val result = Repository().getUserHolidaySwitchControl()
                it.value = result
            }
        }
    }

    fun userSwitchControl(holidaySwitch: Int) {
        viewModelScope.launch {
            getSwitchControlLiveData()?.let {
                val result = Repository().userSwitchControl(holidaySwitch)
                it.value = result
            }
        }
    }

    /**
     * Reads the switch stored under the key "AD"; adSwitchControl writes under the same key, and
     * the two must stay in sync.
     */
    fun getCommonSwitchControl() {
        viewModelScope.launch {
            getCommonSwitchControlLiveData()?.let {
                val result = Repository().getCommonSwitchControl("AD")
                it.value = result
            }
        }
    }

    fun adSwitchControl(adSwitch: String) {
        viewModelScope.launch {
            getAdSwitchControlLiveData()?.let {
                val result = Repository().commonSwitchUpdate("AD", adSwitch)
                it.value = result
            }
        }
    }

    /**
     * unionId is passed on unchanged, including null.
     */
    fun unbindWx(unionId: String?) {
        viewModelScope.launch {
            getUnBindLiveData()?.let {
                val result = Repository().unbindWx(unionId)
                it.value = result
            }
        }
    }

    fun bindWxFlag() {
        viewModelScope.launch {
            getWxFlagLiveData()?.let {
                val result = Repository().bindWxFlag()
                it.value = result
            }
        }
    }

}
