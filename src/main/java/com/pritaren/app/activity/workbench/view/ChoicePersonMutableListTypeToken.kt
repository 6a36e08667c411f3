/*
 * Captures MutableList<ChoicePersonInfo> as a runtime type that Gson can deserialize into.
 */
package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

class ChoicePersonMutableListTypeToken: TypeToken<MutableList<ChoicePersonInfo>>()
