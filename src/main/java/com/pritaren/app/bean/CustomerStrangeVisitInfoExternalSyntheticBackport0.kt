/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package com.pritaren.app.bean

class `CustomerStrangeVisitInfo$$ExternalSyntheticBackport0`
