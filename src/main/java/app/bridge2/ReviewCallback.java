package app.bridge2;

import app.filter.ProductFilter;

/**
 * Provides callback for Review
 */
public interface ReviewCallback {
    /**
     * This is the sole method, so a lambda can implement this interface.
     */
    void onDetailLoaded(final ProductFilter filterData);
}
