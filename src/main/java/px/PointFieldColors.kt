package px

// The colours the order sheet's point field names on their own (order/discount/PointInfoKt): the
// BrandColors roles of the same meaning.

val TextPrimary get() = BrandColors.TextPrimary
val TextSecondary get() = BrandColors.TextSecondary
val BorderColor get() = BrandColors.Border
val ButtonBackground get() = BrandColors.ButtonBackground
val DisabledText get() = BrandColors.disabledText
val FieldBackground get() = BrandColors.InputBackground
