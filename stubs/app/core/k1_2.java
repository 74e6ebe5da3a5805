// Stand-in for Play Core asset delivery internals (not served): the factory of the local-testing service.
package app.core;

import android.content.Context;

/** Builds the local-testing service j1_2 over the app context. */
public final class k1_2 implements e7.b0_2<j1_2> {
    private final e7.b0_2<Context> context;

    public k1_2(e7.b0_2 fileUtils, e7.b0_2 keyValueStorage, e7.b0_2 date, e7.b0_2 context,
            e7.b0_2 session, e7.b0_2 servicesEnum) {
        this.context = context;
    }

    @Override
    public j1_2 a() {
        return new j1_2(context.a());
    }
}
