/*
 * Serves as a shared callback for five interfaces: it parses JSON, forwards exceptions, maps a
 * task to a fixed result and toggles two feature switches. Only the boolean callback h reads the
 * kind code; the other methods act the same for every kind.
 */
package app.bridge;

import android.util.JsonReader;

import app.core.l1_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.l_2;

import java.io.IOException;

import pc.m_2;

import w9.c_2;

import yf.Task;
import yf.e_2;

public final class ModeCallbacks implements e_2, m_2.a_2, TextInputLayout.f_2, ui.a_2.a_3, yf.a_2 {
   public final int kind;

   public ModeCallbacks(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object b(JsonReader reader) throws IOException {
      // Parsing is handed to ui.a_2.a, which consumes the reader and may throw IOException.
      return ui.a_2.a(reader);
   }

   @Override
   public final void d(Exception exception) {
      l1_2.a(exception);
   }

   @Override
   public final Object g(Task task) {
      // the field value itself is not used
      Object staticValue = l_2.c;
      // The task is ignored and -1 is returned boxed as an Integer.
      return -1;
   }

   @Override
   public final void h(boolean enabled) {
      // Kind 2 only reacts to enabling; any other kind mirrors the flag into c_2.f, so for those
      // kinds both true and false take effect.
      switch (this.kind) {
         case 2:
            if (enabled) {
               y9.a_2 instance = y9.a_2.a;
               // Nothing changes when uc.a_2.b reports a true value for the class; otherwise the
               // flag is set before a() runs, and any Throwable is passed to uc.a_2.a instead of
               // reaching the caller.
               if (!uc.a_2.b(y9.a_2.class)) {
                  try {
                     y9.a_2.b = true;
                     y9.a_2.a.a();
                  } catch (Throwable throwable) {
                     uc.a_2.a(y9.a_2.class, throwable);
                  }
               }
            }
            break;
         default:
            ba.e_2 featureInstance = ba.e_2.a;
            // Both branches use the same guard and error reporting; they differ only in the value
            // stored into the atomic flag.
            if (enabled) {
               c_2 enabledInstance = c_2.a;
               if (!uc.a_2.b(c_2.class)) {
                  try {
                     c_2.f.set(true);
                  } catch (Throwable throwable) {
                     uc.a_2.a(c_2.class, throwable);
                  }
               }
            } else {
               c_2 disabledInstance = c_2.a;
               if (!uc.a_2.b(c_2.class)) {
                  try {
                     c_2.f.set(false);
                  } catch (Throwable throwable) {
                     uc.a_2.a(c_2.class, throwable);
                  }
               }
            }
      }

   }
}
