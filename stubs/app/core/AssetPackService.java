// Stand-in for Play Core asset delivery internals (not served): the asset-pack service interface, local-testing or remote.
package app.core;

/** Marks an asset-pack service backend (AssetPackServiceImpl remote, LocalTestingService local testing). */
public interface AssetPackService {
}
