// Stand-in for the sy007 calendar view (com.sy007.calendar.ScrollMode), which no registry serves:
// PAGE snaps to one month at a time, CONTINUOUS scrolls freely.
package com.sy007.calendar

enum class ScrollMode { PAGE, CONTINUOUS }
