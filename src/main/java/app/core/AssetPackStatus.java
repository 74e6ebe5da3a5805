package app.core;

/**
 * Immutable snapshot of one asset pack's state. Adds a status code, timestamp, pack name and path
 * to the session id and name that StatusBase keeps.
 */
public final class AssetPackStatus extends StatusBase {
    public final int status;
    public final long timestamp;
    public final String packName;
    public final String packPath;

    public AssetPackStatus(int sessionId, String name, int status, long timestamp, String packName, String packPath) {
        super(sessionId, name);
        this.status = status;
        this.timestamp = timestamp;
        this.packName = packName;
        this.packPath = packPath;
    }
}
