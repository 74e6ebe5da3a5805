// Stand-in for Play Core asset delivery internals (not served): the factory of the local-testing service.
package app.core;

import android.content.Context;

import dagger.internal.Provider;

/** Builds the LocalTestingService over the app context. */
public final class LocalTestingServiceFactory implements Provider<LocalTestingService> {
    private final Provider<Context> context;

    public LocalTestingServiceFactory(Provider fileUtils, Provider keyValueStorage, Provider date, Provider context,
            Provider session, Provider servicesEnum) {
        this.context = context;
    }

    @Override
    public LocalTestingService get() {
        return new LocalTestingService(context.get());
    }
}
