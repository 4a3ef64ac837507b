/*
 * Declares a fragment on layout fragment_dummy that binds through FragmentDummyBinding and gets a
 * CouponFromProductViewModel from Koin.
 */
package com.zenvarel.app

import android.view.View
import base.BaseFragment
import com.zenvarel.R
import databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.CouponFromProductViewModel

class DummyFragment : BaseFragment<FragmentDummyBinding, CouponFromProductViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding
        get() = FragmentDummyBinding::bind
    override val viewModel: CouponFromProductViewModel by viewModel()
    /**
     * All three lifecycle hooks are no-ops, so the fragment only shows its layout.
     */
    override fun initStartView() = Unit
    override fun initAfterBinding() = Unit
    override fun initDataBinding() = Unit

}
