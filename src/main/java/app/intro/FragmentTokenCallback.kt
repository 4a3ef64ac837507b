/*
 * Function-typed callback that shows the fragment a message holding tokenRef's element as read at
 * call time; the passed string is not used.
 */
package app.intro

import app.snackbar.showFragmentMessage
import com.zenvarel.app.page.intro_act.IntroFragment
import kotlin.jvm.internal.Ref

// 결과 콜백을 정의하는 클래스 (함수 타입 구현)
class FragmentTokenCallback(
    private val fragment: IntroFragment,
    private val tokenRef: Ref.ObjectRef<String>,
) : (String) -> Unit {
    override fun invoke(param: String) {
        fragment.showFragmentMessage(tokenRef.element)
    }
}
