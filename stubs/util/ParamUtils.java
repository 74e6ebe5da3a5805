// Stand-in for Play Core asset delivery internals (not served): its key builder for per-pack bundle entries.
package util;

public final class ParamUtils {
    private ParamUtils() {
    }

    /** The bundle key of a per-pack value: the name, a colon, and the pack suffix ("status:pack1"). */
    public static String buildKey(String name, String suffix) {
        return name + ":" + suffix;
    }
}
