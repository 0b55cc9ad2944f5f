/*
 * Mutable holder for an index, a size and a title.
 */
package com.brivalio.v.show.plays.dialog

data class TitleData(var index: Int, var size: Int, var title: String)
