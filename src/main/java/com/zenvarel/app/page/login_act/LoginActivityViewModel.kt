/*
 * An empty FragmentEventViewModel subclass that LoginActivity obtains through Koin's viewModel
 * delegate.
 */
package com.zenvarel.app.page.login_act

import app.mvi.FragmentEventViewModel

class LoginActivityViewModel : FragmentEventViewModel() {

}
