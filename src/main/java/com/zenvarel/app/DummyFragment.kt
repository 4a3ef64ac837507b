package com.zenvarel.app

import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import coupon.CouponListViewModel as CouponFromProductViewModel

/**
 * All three init hooks do nothing. The view model is still resolved through Koin when it is first
 * accessed.
 */
class DummyFragment : BaseFragment<FragmentDummyBinding, CouponFromProductViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding
        get() = FragmentDummyBinding::bind
    override val viewModel: CouponFromProductViewModel by viewModel()
    override fun initStartView() = Unit
    override fun initAfterBinding() = Unit
    override fun initDataBinding() = Unit

}
