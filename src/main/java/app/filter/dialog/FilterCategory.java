/*
 * Filter categories, each flagged selectable; only ProductType is not.
 */
package app.filter.dialog;

public enum FilterCategory {
	ProductType(false),
	Category(true),
	Price(true);

	public final boolean selectable;

	FilterCategory(boolean selectable) {
		this.selectable = selectable;
	}
}
