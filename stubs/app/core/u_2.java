// Stand-in for Play Core asset delivery internals (not served): the factory of the remote service client.
package app.core;

import android.content.Context;

/** Builds the remote client t_2 for the app's own package. */
public final class u_2 implements e7.b0_2<t_2> {
    private final e7.b0_2<Context> context;
    private final e7.b0_2<?> date;

    public u_2(e7.b0_2 context, e7.b0_2 date) {
        this.context = context;
        this.date = date;
    }

    @Override
    public t_2 a() {
        return new t_2(context.a().getPackageName());
    }
}
