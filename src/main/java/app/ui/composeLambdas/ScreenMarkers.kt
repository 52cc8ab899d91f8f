package app.ui.composeLambdas

/** A screen shown without the bottom nav (checkout and review screens). */
interface NavigableFragment

/** A screen that resets home when it is uncovered (home itself). */
interface RefreshableFragment
