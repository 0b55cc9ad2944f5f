/*
 * Groups the three values, in order, that setAdParams takes.
 */
package com.garrilix.common.bean

data class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
