// Stand-in for Play Core asset delivery internals (not served): the descriptions and reference anchors of the public AssetPackErrorCode values.
package model;

import java.util.HashMap;

/** By error code: names holds a short description, anchors the constant's name in the reference. */
public final class AssetPackErrorCodes {
    public static final HashMap<Integer, String> names = new HashMap<>();
    public static final HashMap<Integer, String> anchors = new HashMap<>();

    private static void put(int code, String anchor, String description) {
        names.put(code, description);
        anchors.put(code, anchor);
    }

    static {
        put(-1, "APP_UNAVAILABLE", "The app asking for the pack is not available.");
        put(-2, "PACK_UNAVAILABLE", "The asset pack asked for is not available.");
        put(-3, "INVALID_REQUEST", "The request is not valid.");
        put(-4, "DOWNLOAD_NOT_FOUND", "No such download was found.");
        put(-5, "API_NOT_AVAILABLE", "Asset delivery is not available.");
        put(-6, "NETWORK_ERROR", "A network error occurred.");
        put(-7, "ACCESS_DENIED", "The download is not allowed in the device's current state.");
        put(-10, "INSUFFICIENT_STORAGE", "There is not enough storage for the download.");
        put(-11, "PLAY_STORE_NOT_FOUND", "The Play Store app is missing or not the official one.");
        put(-12, "NETWORK_UNRESTRICTED", "No pack is waiting for Wi-Fi, so there is nothing to confirm.");
        put(-13, "APP_NOT_OWNED", "No user on this device owns the app.");
        put(-14, "CONFIRMATION_NOT_REQUIRED", "No pack is waiting for the user's confirmation.");
        put(-15, "UNRECOGNIZED_INSTALLATION", "Play does not recognise the installed app version.");
        put(-100, "INTERNAL_ERROR", "An unknown error occurred while downloading the pack.");
    }

    private AssetPackErrorCodes() {
    }
}
