package com.brivalio.v.show

import android.app.Application

class App : Application()
