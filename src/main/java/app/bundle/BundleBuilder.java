/*
 * Wraps one Bundle and fills it through typed put methods. getBundle hands back the same Bundle
 * those methods write to, so callers put values first and then read the result. Each instance
 * creates its own DataModelConverter for copying.
 */
package app.bundle;

import android.os.Bundle;
import android.os.Parcelable;

import app.converter.DataModelConverter;

import java.io.Serializable;
import java.util.ArrayList;

import route.PopupListener;

/**
 * Builds a {@link Bundle}, optionally copying values through the converter before storing them.
 **/
public final class BundleBuilder implements PopupListener {

    public final Bundle bundle;
    public final DataModelConverter converter;

    /**
     * The given Bundle is kept by reference, so its existing entries stay and later puts land in
     * the caller's object.
     */
    public BundleBuilder(Bundle bundle) {
        this.converter = new DataModelConverter();
        this.bundle = bundle;
    }

    public BundleBuilder() {
        this.converter = new DataModelConverter();
        this.bundle = new Bundle();
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    public final <T extends Parcelable> void putParcelable(
            String key,
            T value,
            boolean shouldCopy
    ) {
        T parcelable;
        if (value != null) {
            // A null value skips the converter and is stored as null under the key; with
            // shouldCopy false the caller's own object is stored.
            parcelable = shouldCopy
                    ? (T) converter.copy(value)
                    : value;
        } else {
            parcelable = null;
        }
        bundle.putParcelable(key, parcelable);
    }

    public final <T extends ArrayList<? extends Parcelable>> void putParcelableArrayList(
            String key,
            T value,
            boolean shouldCopy
    ) {
        T parcelable;
        if (value != null) {
            parcelable = shouldCopy
                    ? (T) converter.copy(value)
                    : value;
        } else {
            parcelable = null;
        }
        bundle.putParcelableArrayList(key, parcelable);
    }

    public final <T extends Serializable> void putSerializable(
            String key,
            T value
    ) {
        // There is no shouldCopy flag here, so every non-null Serializable goes through
        // converter.copy before it is stored.
        Serializable serializable = value != null
                ? converter.copy(value)
                : null;
        bundle.putSerializable(key, serializable);
    }
}
