package app.common

/** The options a dialog is shown with; the intro's dialogs take the defaults. */
class DialogOptions
