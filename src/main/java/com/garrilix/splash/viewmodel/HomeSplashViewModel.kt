/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.garrilix.splash.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class HomeSplashViewModel : BaseViewModel() {
}
