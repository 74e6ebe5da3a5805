// Stand-in for kotlinx.coroutines' internal Symbol, which R8 merged into this class (kind 2).
package com.google.android.gms.internal.ads;

/** A named marker object; markers compare by identity. The kind R8's merge gave it is not kept. */
public final class uh {
    public final String symbol;

    public uh(int kind, String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
