/*
 * Supplies Gson with the generic type of a nullable list of nullable CustomerSignPolicyItemInfo
 * items.
 */
package com.pritaren.app.fragment

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

internal class BirthdayListTypeToken : TypeToken<List<CustomerSignPolicyItemInfo?>?>()
