/*
 * Countdown fields in declaration order, from EndTime down to Second, with ordinals 0 to 4.
 */
package app.common.ui;

public enum CountdownUnit {
    EndTime,
    Day,
    Hour,
    Minute,
    Second
}
