// Stand-in for the sy007 calendar view (com.sy007.calendar.entity.Calendar), which no registry serves:
// a calendar entry as the app's filter dialog reads it (its start as text).
package com.sy007.calendar.entity

class Calendar(var startTs: String? = null)
