package app.transport;

import android.content.Context;

import k2.x_2;

/**
 * Provider for o4.d_2; the encoder is always the fixed default, not something the caller passes
 * in.
 */
public final class EventStoreFactory implements k4.b_2 {

    public final wb.a_2<Context> context;
    public final wb.a_2<p4.d_2> clock;
    public final wb.a_2<r4.a_2> encoder;
    public final wb.a_2<o4.f_2> config;

    public EventStoreFactory(
            wb.a_2 context,
            wb.a_2 clock,
            x_2 config) {
        final r4.c_2 defaultEncoder = r4.c_2.a_2.a;

        this.context = context;
        this.clock = clock;
        this.config = config;
        this.encoder = defaultEncoder;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        p4.d_2 clock = this.clock.get();
        o4.f_2 config = this.config.get();
        encoder.get();
        return new o4.d_2(context, clock, config);
    }
}
