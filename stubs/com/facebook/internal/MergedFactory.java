// Stand-in for an R8-merged class that only shares the com.facebook.internal package (not the Facebook
// SDK): without an argument it is a dependency-free Play Core asset-pack graph factory (TypeUtils.instance);
// with a kind it is the instance the GMS base default-executor holder builds (kind 0).
package com.facebook.internal;

public final class MergedFactory extends app.core.BoundFactory {
    public final int kind;

    public MergedFactory() {
        this(-1);
    }

    public MergedFactory(int kind) {
        super("com.facebook.internal.MergedFactory#" + kind);
        this.kind = kind;
    }
}
