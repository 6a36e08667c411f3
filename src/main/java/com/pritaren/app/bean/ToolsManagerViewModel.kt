/*
 * ViewModel giving access to the shared singleton Boolean LiveData; every ViewModel returns that
 * same object.
 */
package com.pritaren.app.bean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToolsManagerViewModel : ViewModel() {
    fun getEditingLiveData(): MutableLiveData<Boolean> {
        return ToolSManagerLiveData.instance
    }
}
