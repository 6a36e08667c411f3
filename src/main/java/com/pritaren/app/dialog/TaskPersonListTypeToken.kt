/*
 * Carries MutableList<TaskPersonInfo> as a Gson type token for parsing JSON lists.
 */
package com.pritaren.app.dialog

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.TaskPersonInfo

class TaskPersonListTypeToken : TypeToken<MutableList<TaskPersonInfo>>()
