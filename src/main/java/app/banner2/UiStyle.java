/*
 * Two UI style kinds, Theme and Style, with no attached data.
 */
package app.banner2;

public enum UiStyle {
	Theme,
	Style
}
