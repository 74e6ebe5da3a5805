/*
 * Builds a JobInfoScheduler for datatransport's dependency graph from three injected providers:
 * the Android context, the event store and the scheduler config. The providers are stored at
 * construction and resolved only when get() runs.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import javax.inject.Provider;

/**
 * Provider for JobInfoScheduler; the clock is always the fixed uptime clock, not something the caller
 * passes in.
 */
public final class WorkSchedulerFactory implements Factory {

    public final Provider<Context> context;
    public final Provider<EventStore> eventStore;
    public final Provider<Clock> clock;
    public final Provider<SchedulerConfig> config;

    /**
     * The config argument is itself a provider and is stored as-is in the config field; the clock
     * is never a parameter.
     */
    public WorkSchedulerFactory(
            Provider context,
            Provider eventStore,
            SchedulingConfigModule_ConfigFactory config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
        this.clock = TimeModule_UptimeClockFactory.create();
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        EventStore eventStore = this.eventStore.get();
        SchedulerConfig config = this.config.get();
        clock.get();
        return new JobInfoScheduler(context, eventStore, config);
    }
}
