/*
 * Files phone number metadata in a concurrent map, under whatever key its KeyExtractor derives
 * from each entry.
 */
package unnamed;

import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Phone number metadata by the key its extractor gives.
 */
public final class MetadataMap {
    public final KeyExtractor keyExtractor;
    public final ConcurrentHashMap<Object, Phonemetadata.PhoneMetadata> metadata = new ConcurrentHashMap<>();

    public MetadataMap(KeyExtractor keyExtractor) {
        this.keyExtractor = keyExtractor;
    }

    public void add(Phonemetadata.PhoneMetadata entry) {
        // An entry whose key is already present replaces the older one. ConcurrentHashMap rejects
        // a null key or a null entry.
        metadata.put(keyExtractor.extract(entry), entry);
    }
}
