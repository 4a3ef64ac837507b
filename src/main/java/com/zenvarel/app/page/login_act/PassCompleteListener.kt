/*
 * Receives the resultNo value parsed from the identity success URL.
 */
package com.zenvarel.app.page.login_act

interface PassCompleteListener {
    fun resultNumber(resultNumber:String)
}
