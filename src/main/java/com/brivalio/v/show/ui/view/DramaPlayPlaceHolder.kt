package com.brivalio.v.show.ui.view

typealias DramaPlayPlaceHolder = PlaceholderClickListener
