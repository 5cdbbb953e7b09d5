/*
 * Holds the parts of the event transport runtime: two clocks, a scheduler, an uploader and an
 * initializer. It is built once from all five and hands them out as final fields, so every holder
 * of it shares the same five instances.
 */
package unnamed;

/**
 * The event transport runtime: its two clocks, scheduler, uploader and work initializer.
 */
public final class Combinator {
    public final SwitchingFactory eventClock;
    public final SwitchingAdapter uptimeClock;
    public final ComposerBinding scheduler;
    public final ExpenseTran uploader;
    public final Cache initializer;

    public Combinator(SwitchingFactory eventClock, SwitchingAdapter uptimeClock, ComposerBinding scheduler, ExpenseTran uploader, Cache initializer) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.scheduler = scheduler;
        this.uploader = uploader;
        this.initializer = initializer;
    }
}
