/*
 * Captures the generic type MutableList<ChoicePersonInfo> so Gson can deserialize a JSON list into
 * it.
 */
package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

class ChoicePersonListType:TypeToken<MutableList<ChoicePersonInfo>>() {
}
