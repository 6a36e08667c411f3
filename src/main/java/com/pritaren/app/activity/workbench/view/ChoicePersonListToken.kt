package com.pritaren.app.activity.workbench.view

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.ChoicePersonInfo

/** 类型Token：选人列表 */
class ChoicePersonListToken: TypeToken<MutableList<ChoicePersonInfo>>()
