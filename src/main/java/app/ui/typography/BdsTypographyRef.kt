package app.ui.typography

import ui.typography.BdsTypography
import ui.typography.TypographyHelper

/** The design-system typography, as screens name it. */
val bdsTypography: BdsTypography get() = TypographyHelper.defaultTypography
