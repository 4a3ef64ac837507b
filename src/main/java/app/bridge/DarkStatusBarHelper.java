/*
 * Clears the light status bar appearance on the given controller; the mask limits the change to
 * that one flag.
 */
package app.bridge;

import android.view.WindowInsetsController;

public final class DarkStatusBarHelper {
   public static void clearLightStatusBars(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
   }
}
