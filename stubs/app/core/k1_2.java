// Stand-in for Play Core asset delivery internals (not served): the factory of the local-testing service.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** Builds the local-testing service j1_2 over the app context. */
public final class k1_2 implements Provider<j1_2> {
    private final Provider<Context> context;

    public k1_2(Provider fileUtils, Provider keyValueStorage, Provider date, Provider context,
            Provider session, Provider servicesEnum) {
        this.context = context;
    }

    @Override
    public j1_2 get() {
        return new j1_2(context.get());
    }
}
