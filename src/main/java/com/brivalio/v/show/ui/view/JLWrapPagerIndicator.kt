package com.brivalio.v.show.ui.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

/** The pill behind the selected category title. */
class JLWrapPagerIndicator(context: Context) : WrapPagerIndicator(context)
