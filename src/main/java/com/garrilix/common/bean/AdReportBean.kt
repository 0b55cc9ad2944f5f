/*
 * Holds one flag, isKpRepeatSwitch, which defaults to false.
 */
package com.garrilix.common.bean

data class AdReportBean(val isKpRepeatSwitch: Boolean = false)
