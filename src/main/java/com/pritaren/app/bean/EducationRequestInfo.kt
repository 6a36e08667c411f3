/*
 * A single dictType field preset to a fixed key, so a no-argument instance is ready to send.
 */
package com.pritaren.app.bean

data class EducationRequestInfo(var dictType: String = "common.person.education")
