/*
 * Gives Gson the full generic type MutableList<ChoicePersonInfo> for deserializing lists.
 */
package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

class ChoicePersonListTypeToken: TypeToken<MutableList<ChoicePersonInfo>>()
