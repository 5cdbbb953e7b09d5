/*
 * Supplies the map key for a phone metadata entry.
 */
package unnamed;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

/**
 * The key a metadata entry is filed under (region code or country calling code).
 */
public interface KeyExtractor {
    Object extract(Phonemetadata.PhoneMetadata metadata);
}
