// Stand-in for Play Core asset delivery internals (not served): a dependency-free graph factory (R8 placed it in package ye).
package ye;

/** A graph factory with no dependencies; kind is R8's class id. */
public final class f0_2 extends app.core.BoundFactory {
    public final int kind;

    public f0_2(int kind) {
        super("ye.f0_2#" + kind);
        this.kind = kind;
    }
}
