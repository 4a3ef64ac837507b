/*
 * Three span-count choices carrying no data beyond name and ordinal.
 */
package app.product2;

public enum SpanCount {
    NONE,
    TWO,
    THREE,
    ;

    private SpanCount() {
    }
}
