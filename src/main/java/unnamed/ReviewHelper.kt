package unnamed

/** The store review prompt of the main screen; the screen asks for ratings with FiveStarsDialog instead. */
class ReviewHelper
