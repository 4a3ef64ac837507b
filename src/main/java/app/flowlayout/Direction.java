/*
 * Names the two sides a flow line can start from.
 */
package app.flowlayout;

public enum Direction {
    LEFT,
    RIGHT
}
