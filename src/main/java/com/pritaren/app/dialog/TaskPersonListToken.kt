/*
 * Captures List<TaskPersonInfo> as a Gson type token so that list elements deserialize to that
 * type.
 */
package com.pritaren.app.dialog

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.TaskPersonInfo

class TaskPersonListToken:TypeToken<List<TaskPersonInfo>>()
