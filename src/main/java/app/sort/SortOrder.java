/*
 * Three sort orders, each holding a fixed display label string.
 */
package app.sort;

public enum SortOrder {
    RECOMMEND("추천순"),
    POP("인기순"),
    REG("최신순");

    public final String label;

    SortOrder(String str) {
        label=str;
    }

}
