// Stand-in for kotlinx.coroutines' internal Symbol, which R8 merged into this class (kind 2).
package com.google.android.gms.internal.ads;

/** A named marker object; markers compare by identity. */
public final class uh {
    public final int kind;
    public final String symbol;

    public uh(int kind, String symbol) {
        this.kind = kind;
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
