package app.photoreview

/** The coach marks of the photo review detail (CoachMarkCloseButton.screenType): the review swipe one. */
const val CoachMarkScreenType1 = 1

/** The zoom coach mark. */
const val CoachMarkScreenType2 = 2
