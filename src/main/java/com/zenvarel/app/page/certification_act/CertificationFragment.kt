/*
 * Hosts the web-based identity verification screen in the navigation graph and turns its callbacks
 * into Android actions. Callers navigate with the config from actionWithUrl, which stores the page
 * URL under "URL". composeScreen reads that URL back and passes it, the view model and the tracker
 * to CertificationScreen. The screen reports outcomes through its Callbacks: results go out as a
 * fragment result under "request_certification", closing pops the back stack, and external links
 * start activities, falling back to a store page when an app can't be started.
 */
package com.zenvarel.app.page.certification_act

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.net.toUri
import app.bundle.BundleBuilder
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.mvi.BaseViewModel
import androidx.fragment.app.setFragmentResult
import identity.IdentityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.tracking.PageInfo

class CertificationFragment : BaseFragment<FragmentDummyBinding, IdentityViewModel>(R.layout.fragment_dummy) {

        override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                // This applies to the whole host activity window, so the keyboard resizes the
                // layout instead of covering the web form fields.
                requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        override val viewModel: IdentityViewModel by viewModel()


        override fun composeScreen(): BaseComposeScreen = com.zenvarel.app.page.certification_act.CertificationScreen(
                viewModel = viewModel,
                tracker = trackerService,
                callbacks = object : com.zenvarel.app.page.certification_act.CertificationScreen.Callbacks {
                        override fun onResult(result: Bundle) {
                                // Listeners registered under this key receive the screen's bundle,
                                // with its isResult flag and, on success, a verificationResultId.
                                setFragmentResult("request_certification", result)
                        }

                        override fun onClose() {
                                androidx.navigation.fragment.NavHostFragment.findNavController(this@CertificationFragment).popBackStack()
                        }

                        override fun onMarketLink(packageName: String) {
                                // Does nothing when the fragment is no longer attached to an
                                // activity.
                                activity?.startActivity(
                                        Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri())
                                )
                        }

                        override fun onIntent(intent: Intent) {
                                try {
                                        activity?.startActivity(intent)
                                } catch (e: Exception) {
                                        // Starting can fail, for example when no app handles the
                                        // intent. In that case the intent's package, if it is set
                                        // and non-empty, goes to onMarketLink; otherwise the
                                        // failure is dropped.
                                        val packageName = intent.`package`
                                        if (!arrayOf<Any?>(packageName).contains(null)) {
                                                if (packageName!!.isNotEmpty()) {
                                                        onMarketLink(packageName)
                                                }
                                        }
                                }
                        }
                },
                url = requireArguments().getString("URL")
        )

        override val pageTrackerType: PageInfo? get() = PageInfo.IdentityVerification

        override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind


        override fun initAfterBinding() {
        }

        override fun initDataBinding() {
        }

        override fun initStartView() {
        }

        override fun visibilityGNB(): Boolean = false

        companion object CertificationDirections {
                /**
                 * composeScreen reads the URL back through requireArguments().getString("URL"), so
                 * the bundle key must stay the same on both sides.
                 */
                fun actionWithUrl(url: String): PopupTransitionConfig {
                        val builder = BundleBuilder().apply {
                                bundle.putString("URL", url)
                        }
                        return PopupTransitionConfig(
                                R.id.action_global_certificationFragment,
                                builder,
                        )
                }
        }

}
