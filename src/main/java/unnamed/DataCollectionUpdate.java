/*
 * Runnable that sets a new default data-collection flag on the owner's analytics service, logs
 * when the default already had that value or when the effective status disagrees, and then asks
 * the owner to refresh data collection.
 */
package unnamed;

public final class DataCollectionUpdate
    implements Runnable
{

    public DataCollectionUpdate(DataCollectionController owner, boolean enabled)
    {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run()
    {
        // The effective status is captured before the default is overwritten so that the warning
        // check below can compare before and after.
        boolean enabledBefore = ((AnalyticsService)owner.service).isDataCollectionEnabled();
        // A null default counts as disabled.
        boolean wasEnabled = ((AnalyticsService)owner.service).defaultDataCollection != null && ((AnalyticsService)owner.service).defaultDataCollection.booleanValue();
        ((AnalyticsService)owner.service).defaultDataCollection = Boolean.valueOf(enabled);
        AnalyticsLogger logger;
        if(wasEnabled == enabled)
        {
            logger = ((AnalyticsService)owner.service).logger;
            AnalyticsService.checkInitialized(logger);
            logger.verbose.logValue(Boolean.valueOf(enabled), "Default data collection state already set to");
        }
        // After the assignment above the default is non-null and equal to enabled, so this warns
        // when the effective status is unchanged or does not match the requested value; e.g.
        // before=true, enabled=false, status still true gives a warning.
        if(((AnalyticsService)owner.service).isDataCollectionEnabled() == enabledBefore || ((AnalyticsService)owner.service).isDataCollectionEnabled() != (((AnalyticsService)owner.service).defaultDataCollection != null && ((AnalyticsService)owner.service).defaultDataCollection.booleanValue()))
        {
            logger = ((AnalyticsService)owner.service).logger;
            AnalyticsService.checkInitialized(logger);
            logger.warn.logValues("Default data collection is different than actual status", Boolean.valueOf(enabled), Boolean.valueOf(enabledBefore));
        }
        owner.refreshDataCollection();
    }

    public final DataCollectionController owner;
    public final boolean enabled;
}
