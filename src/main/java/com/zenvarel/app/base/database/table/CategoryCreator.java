/*
 * Rebuilds CategoryDataTable objects and arrays from parcels by delegating to that class's Parcel
 * constructor; CategoryDataTable exposes it as its CREATOR.
 */
package com.zenvarel.app.base.database.table;

import android.os.Parcel;
import android.os.Parcelable;

public final class CategoryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new CategoryDataTable(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array elements start out null.
        return new CategoryDataTable[size];
    }
}
