package unnamed

/**
 * A value of Realm's mixed type (RealmAny) as the Realm pieces receive it.
 */
interface RealmValue
