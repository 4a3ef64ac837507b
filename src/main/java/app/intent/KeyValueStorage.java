/*
 * Contract for a string key-value store whose writes return a BookmarkProductState.
 */
package app.intent;

public interface KeyValueStorage {
	String getString(String key, String defaultValue);
	BookmarkProductState putString(String key, String value);
	BookmarkProductState remove(String key);
}
