/*
 * A mutable record with no behaviour; fields that are not set keep Java defaults, null for the
 * kind, arrays and strings and 0 for extraInt.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

/**
 * What the Kotlin metadata annotation of a class file says: its kind ("k"), metadata version
 * ("mv"), data ("d1") and strings ("d2"), extra string ("xs") and extra flags ("xi").
 */
public final class HeaderReader {
    public KotlinClassHeader.Kind headerKind;
    public int[] metadataVersion;
    public String[] data;
    public String[] strings;
    public String extraString;
    public int extraInt;
}
