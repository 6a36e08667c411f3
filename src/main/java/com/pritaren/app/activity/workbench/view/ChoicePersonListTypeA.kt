package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

/**
 * ChoicePersonInfo 列表的 Gson 解析类型
 */
class ChoicePersonListTypeA : TypeToken<List<ChoicePersonInfo>>()
