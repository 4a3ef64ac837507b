package core.base

/**
 * Marker of everything a screen sends to its [BaseMviViewModel] (user actions and UI events);
 * the view model receives them in handleEvents.
 */
interface ViewEvent
