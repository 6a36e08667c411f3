/*
 * Holds a lazily created LiveData whose value is a customer API response wrapping a list of sign
 * policy entries.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData

import com.pritaren.app.network.entity.ApiResponseCustomer

class BirthdayUnRemindLiveData : MutableLiveData<ApiResponseCustomer<List<CustomerSignPolicyInfo>>>() {
  companion object {
    private var infoLiveData: BirthdayUnRemindLiveData? = null

    /**
     * Builds the instance on the first call; every later call returns that same object.
     */
    fun getInstance(): BirthdayUnRemindLiveData {
      if (infoLiveData == null) {
        infoLiveData = BirthdayUnRemindLiveData()
      }
      return infoLiveData!!
    }
  }

}
