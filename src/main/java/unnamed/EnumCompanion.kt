package unnamed

/** The companion of an enum of the app's list rows. */
interface EnumCompanion
