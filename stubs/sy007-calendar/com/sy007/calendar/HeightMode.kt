// Stand-in for the sy007 calendar view (com.sy007.calendar.HeightMode), which no registry serves:
// DYNAMIC gives a month page as many rows as it has weeks, FIXED always six.
package com.sy007.calendar

enum class HeightMode { DYNAMIC, FIXED }
