/*
 * Base class for dialog strategies that keeps the priority given at construction.
 */
package com.pritaren.app.utils.strategy

abstract class BaseDialogStrategy(override val priority: Int) : DialogStrategy
