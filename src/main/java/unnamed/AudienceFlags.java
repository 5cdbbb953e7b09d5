/*
 * Declares measurement audience feature flags in a static block, all built from one FlagBuilder
 * bound to the config URI. Each flag kept in a field defaults to false until configuration
 * overrides it. The first flag registered is given a default of true, but no field keeps it.
 */
package unnamed;

import android.net.Uri;

public final class AudienceFlags implements AudienceFlagProvider {
    public static final FlagValue refreshEventCountFilters;
    public static final FlagValue useBundleEndTimestampForNonSequenceFilters;
    public static final FlagValue useBundleTimestampForEventCountFilters;

    static {
        Uri uri = FlagUris.configUri();
        FlagBuilder builder = new FlagBuilder(uri, false, true);
        // Registered on the builder with a default of true, but its result is not stored here.
        builder.booleanFlag("measurement.service.audience.fix_skip_audience_with_failed_filters", true);
        refreshEventCountFilters = builder.booleanFlag("measurement.audience.refresh_event_count_filters_timestamp", false);
        useBundleEndTimestampForNonSequenceFilters = builder.booleanFlag("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
        useBundleTimestampForEventCountFilters = builder.booleanFlag("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
    }
}
