/*
 * Rebuilds PerfSession objects from a Parcel through its Parcel constructor, and allocates typed
 * PerfSession arrays.
 */
package app.perf.session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class PerfSessionCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(@NonNull Parcel in) {
    return new PerfSession(in);
  }

  @Override
  public final Object[] newArray(int size) {
    return new PerfSession[size];
  }
}
