package app.review2

import android.os.Bundle
import com.zenvarel.app.base.adapter.ReviewPagerAdapter
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment

/**
 * [MyReviewListFragment]의 두 탭 fragment 를 담는 어댑터입니다.
 */
class MyReviewTabAdapter(newFragment: MyReviewListFragment) :
    ReviewPagerAdapter(newFragment) {

    /**
     * Must equal the number of pages added in init below.
     */
    override fun pageCount(): Int = 2

    init {
        // 첫 번째 탭 (인덱스 0)
        pageEntries.add(ReviewPagerAdapter.PageEntry(0, Pager_MyReviewWriteItemFragment().apply {
            // The "tabPosition" argument repeats the page index, so each fragment can tell which
            // tab it is.
            arguments = Bundle().apply { putInt("tabPosition", 0) }
        }))

        // 두 번째 탭 (인덱스 1)
        pageEntries.add(ReviewPagerAdapter.PageEntry(1, MyReviewListTabFragment().apply {
            arguments = Bundle().apply { putInt("tabPosition", 1) }
        }))
    }
}
