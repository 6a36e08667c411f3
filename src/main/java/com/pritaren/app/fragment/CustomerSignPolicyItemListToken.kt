package com.pritaren.app.fragment

import com.google.gson.reflect.TypeToken
import com.pritaren.app.bean.CustomerSignPolicyItemInfo

/**
 * Gson type token for a list of sign policy items.
 */
class CustomerSignPolicyItemListToken : TypeToken<List<CustomerSignPolicyItemInfo>>()
