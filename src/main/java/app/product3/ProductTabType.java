/*
 * Product page tabs, each with a position and a Korean label; index matches declaration order, 0
 * to 3.
 */
package app.product3;

public enum ProductTabType {
    DETAIL(0, "상품정보"),
    REVIEW(1, "리뷰"),
    QA(2, "Q&A"),
    INFO(3, "주문정보");

    public final int index;
    public final String label;
    
    ProductTabType(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
