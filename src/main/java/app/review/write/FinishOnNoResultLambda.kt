package app.review.write

import android.os.Bundle
import com.zenvarel.app.page.review_write_act.ReviewWriteScreen

// Closes the hosting activity unless the bundle reports a result.
class FinishOnNoResultLambda(
    private val screen: ReviewWriteScreen
) : Function1<Bundle, Unit> {
    override fun invoke(it: Bundle) {
        // A missing "isResult" key counts as false, so the activity finishes then too.
        if(it.getBoolean("isResult", false).not()){
            screen.fragment.requireActivity().finish()
        }
    }
}
