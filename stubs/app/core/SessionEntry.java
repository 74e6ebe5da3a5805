// Stand-in for Play Core asset delivery internals (not served): one download session record.
package app.core;

/** One download session: its id, its pack and its current state. */
public final class SessionEntry {
    public final int sessionId;
    public final String packName;
    public final State state;

    public SessionEntry(int sessionId, String packName, int status) {
        this.sessionId = sessionId;
        this.packName = packName;
        this.state = new State(status);
    }

    /** The session's current status (an AssetPackStatus value). */
    public static final class State {
        public volatile int status;

        public State(int status) {
            this.status = status;
        }
    }
}
