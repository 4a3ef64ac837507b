/*
 * Lists two view modes, STYLE and ALL, with ordinals 0 and 1.
 */
package app.model.response;

public enum ViewMode {
    STYLE,ALL
}
