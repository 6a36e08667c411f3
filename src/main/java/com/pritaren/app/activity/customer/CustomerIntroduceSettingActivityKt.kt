/*
 * Holds a top-level mutable introduce count as a String, starting at "2" until the setting screen
 * overwrites it.
 */
package com.pritaren.app.activity.customer

var introduceNum = "2"
