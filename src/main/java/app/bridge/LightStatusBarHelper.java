/*
 * Turns on the light status bar appearance; passing the flag as both value and mask leaves other
 * appearance bits unchanged.
 */
package app.bridge;

import android.view.WindowInsetsController;

public final class LightStatusBarHelper {
   public static void applyLightStatusBars(WindowInsetsController controller) {
      controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
              WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
   }
}
