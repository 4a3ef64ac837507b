package delivery

/**
 * The buttons of an order line, as the order list's `buttons` names them (the lower-case name).
 * renderButton picks its look by position: SellerQna carries the Kakao icon, Review the reward
 * label, RequestDone is filled. Cancel is not drawn on a line: the order's cancel-all button
 * stands for it.
 */
enum class OrderButtonType(val buttonName: String) {
    Qna("문의하기"),
    SellerQna("판매자 문의"),
    RequestCancel("취소요청"),
    Review("리뷰쓰기"),
    Tracking("배송조회"),
    RequestDone("구매확정"),
    Tel("전화문의"),
    Cancel("주문취소"),
}
