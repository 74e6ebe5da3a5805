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
 * Provider for JobInfoScheduler; the encoder is always the fixed default, not something the caller passes
 * in.
 */
public final class EventStoreFactory implements Factory {

    public final Provider<Context> context;
    public final Provider<EventStore> clock;
    public final Provider<Clock> encoder;
    public final Provider<SchedulerConfig> config;

    public EventStoreFactory(
            Provider context,
            Provider clock,
            SchedulingConfigModule_ConfigFactory config) {
        final TimeModule_UptimeClockFactory defaultEncoder = TimeModule_UptimeClockFactory.create();

        this.context = context;
        this.clock = clock;
        this.config = config;
        this.encoder = defaultEncoder;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        EventStore clock = this.clock.get();
        SchedulerConfig config = this.config.get();
        encoder.get();
        return new JobInfoScheduler(context, clock, config);
    }
}
