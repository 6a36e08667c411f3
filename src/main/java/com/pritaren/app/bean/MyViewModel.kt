/*
 * Holds three lazily created LiveData holders for the profile page (avatar, achievements, function
 * list) and fills each one from a Repository call launched in viewModelScope. Callers observe a
 * holder through its getter and start a load with the matching method. Both go through the same
 * field, so the order of those calls does not matter.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse

import kotlinx.coroutines.launch

/**
 * 我的ViewModel
 */
class MyViewModel : ViewModel() {

    /**
     * 我的头像信息
     */
    var avatarInfo: MutableLiveData<ApiResponse<AvatarInfo?>>? = null
    /**
     * Creates the holder on the first call and then returns that same object, so the result is
     * never null despite its nullable type.
     */
    fun getAvatarLiveData(): MutableLiveData<ApiResponse<AvatarInfo?>>? {
        if (avatarInfo == null) {
            avatarInfo = MutableLiveData<ApiResponse<AvatarInfo?>>()
        }
        return avatarInfo
    }


    /**
     * 我的页面-- 我的成就
     */
    var achievementBoResponse: MutableLiveData<ApiResponse<AchievementBoResponse>>? = null
    fun getAchievementBoResponseLiveData(): MutableLiveData<ApiResponse<AchievementBoResponse>>? {
        if (achievementBoResponse == null) {
            achievementBoResponse = MutableLiveData<ApiResponse<AchievementBoResponse>>()
        }
        return achievementBoResponse
    }


    /**
     * 我的页面-- 我的功能
     */
    var functionResponse: MutableLiveData<ApiResponse<MyFunctionData?>>? = null
    fun getFunctionResponseLiveData(): MutableLiveData<ApiResponse<MyFunctionData?>>? {
        if (functionResponse == null) {
            functionResponse = MutableLiveData<ApiResponse<MyFunctionData?>>()
        }
        return functionResponse
    }


    /**
     * 我的页面 -- 我的成就
     */
    fun getAchievement(){
        // viewModelScope runs on the main thread, so value is set directly, and the request is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            getAchievementBoResponseLiveData()?.apply {
                val value =  Repository().getAchievement()
                this.value =value
            }

        }
    }


    /**
     * 我的页面 -- 我的功能
     */
    fun findMyFunctionList(){
        viewModelScope.launch {
            getFunctionResponseLiveData()?.apply {
                // The cast is unchecked because generic types are erased, so the payload type is
                // not verified here.
                val value =  Repository().findMyFunctionList() as ApiResponse<MyFunctionData?>
                this.value =value
            }
        }
    }

    /**
     *头像信息
     */
    fun avatarQuery() {
        viewModelScope.launch {
            getAvatarLiveData()?.apply {
                val value = Repository().avatarQuery() as ApiResponse<AvatarInfo?>
                this.value = value
            }
        }
    }


}
