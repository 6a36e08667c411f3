/*
 * Declares a single empty class with no fields, methods or behavior.
 */
package com.pritaren.app.bean

class `Func$$ExternalSyntheticBackport0`
