// Stand-in for Play Core asset delivery internals (not served): its session-status transition check (R8 had merged it into app.core.StatusUtils).
package app.core;

/**
 * Status values are those of the public AssetPackStatus: 0 UNKNOWN, 1 PENDING, 2 DOWNLOADING,
 * 3 TRANSFERRING, 4 COMPLETED, 5 FAILED, 6 CANCELED, 7 WAITING_FOR_WIFI, 8 NOT_INSTALLED,
 * 9 REQUIRES_USER_CONFIRMATION.
 */
public final class StatusTransitions {
    private StatusTransitions() {
    }

    /**
     * Whether an update to incoming should be ignored for a session now in current: a session that
     * has ended (completed, failed or canceled) takes no update, and a running session does not go
     * back to an earlier stage (e.g. from transferring to downloading). Failing or canceling a
     * running session is always accepted.
     */
    public static boolean shouldIgnore(int current, int incoming) {
        if (current == 4 || current == 5 || current == 6) {
            return true;
        }
        if (incoming == 5 || incoming == 6) {
            return false;
        }
        return stage(incoming) < stage(current);
    }

    private static int stage(int status) {
        switch (status) {
            case 1:
                return 1;
            case 2:
            case 7:
            case 9:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
}
