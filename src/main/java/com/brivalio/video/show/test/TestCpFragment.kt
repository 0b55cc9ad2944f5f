/*
 * Data-bound test fragment over FragmentTestCpBinding with a plain BaseViewModel; it adds nothing.
 */
package com.brivalio.video.show.test

import com.brivalio.v.show.databinding.FragmentTestCpBinding
import com.garrilix.mvvm.base.BaseDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TestCpFragment : BaseDbFragment<BaseViewModel, FragmentTestCpBinding>()
