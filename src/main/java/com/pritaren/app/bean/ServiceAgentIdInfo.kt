/*
 * Wraps a single mutable agent id, which defaults to an empty string.
 */
package com.pritaren.app.bean

import androidx.annotation.Keep

@Keep
data class ServiceAgentIdInfo(var agentId: String? = "")
