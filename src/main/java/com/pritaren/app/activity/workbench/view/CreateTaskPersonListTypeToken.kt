/*
 * Subclassing TypeToken keeps the List<ChoicePersonInfo> type at runtime, so Gson can parse JSON
 * arrays into that list.
 */
package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

class CreateTaskPersonListTypeToken
    : TypeToken<List<ChoicePersonInfo>>() {
}
