/*
 * Fetches the personal menu count through a new RepositoryCustomer inside viewModelScope and
 * writes the response into a shared LiveData instance, so every observer of that instance sees the
 * latest result.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.network.entity.ApiResponseCustomer
import kotlinx.coroutines.launch

class CustomerPersonalMenuNumViewModel : ViewModel() {
    val customertPersonalMenuNumLiveData: MutableLiveData<ApiResponseCustomer<CustomerPersonalMenuNumInfo>>?
        get() = CustomertPersonalMenuNumLiveData.instance

    fun getPersonalMenuNum() {
        viewModelScope.launch {
            val data = customertPersonalMenuNumLiveData
            // Skips the request entirely when the shared instance is null.
            if (data != null) {
                val repositoryCustomer = RepositoryCustomer()
                val dataInfo = repositoryCustomer.getPersonalMenuNum()
                data.value = dataInfo
            }
        }
    }
}
