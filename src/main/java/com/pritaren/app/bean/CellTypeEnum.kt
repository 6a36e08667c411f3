/*
 * Names two cell sizes, large and small, for callers to choose between.
 */
package com.pritaren.app.bean

enum class CellTypeEnum {
    LARGE_CELL,
    SMALL_CELL
}
