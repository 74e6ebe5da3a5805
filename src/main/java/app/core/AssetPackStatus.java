package app.core;

public final class AssetPackStatus extends StatusBase {
    public final int status;
    public final long timestamp;
    public final String packName;
    public final String packPath;

    /**
     * Values are stored exactly as given, without any validation.
     */
    public AssetPackStatus(int flag1, String title, int flag2, long flag3, String packName, String packPath) {
        super(flag1, title);
        this.status = flag2;
        this.timestamp = flag3;
        this.packName = packName;
        this.packPath = packPath;
    }
}
