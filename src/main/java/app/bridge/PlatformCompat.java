/*
 * Static helpers that build platform and stream objects from plain inputs.
 */
package app.bridge;

import android.os.LocaleList;

import com.j256.ormlite.dao.CloseableIterator;

import java.util.Locale;
import java.util.Spliterator;
import java.util.Spliterators;

public final class PlatformCompat {
   public static LocaleList createLocaleList(Locale[] locales) {
      return new LocaleList(locales);
   }

   public static Spliterator toSpliterator(CloseableIterator iterator) {
      // Size unknown and no characteristics are declared, so streams built from this spliterator
      // make no size, order or distinctness assumptions.
      return Spliterators.spliteratorUnknownSize(iterator, 0);
   }
}
