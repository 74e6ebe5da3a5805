// Stand-in for Play Core asset delivery internals (not served): the asset-pack service interface, local-testing or remote.
package app.core;

/** Marks an asset-pack service backend (t_2 remote, j1_2 local testing). */
public interface o2_2 {
}
