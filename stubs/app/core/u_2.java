// Stand-in for Play Core asset delivery internals (not served): the factory of the remote service client.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** Builds the remote client t_2 for the app's own package. */
public final class u_2 implements Provider<t_2> {
    private final Provider<Context> context;
    private final Provider<?> date;

    public u_2(Provider context, Provider date) {
        this.context = context;
        this.date = date;
    }

    @Override
    public t_2 get() {
        return new t_2(context.get().getPackageName());
    }
}
