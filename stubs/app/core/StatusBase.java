// Stand-in for Play Core asset delivery internals (not served): the base of its extractor task records.
package app.core;

/** A record about one pack of one download session. */
public class StatusBase {
    public final int sessionId;
    public final String name;

    public StatusBase(int sessionId, String name) {
        this.sessionId = sessionId;
        this.name = name;
    }
}
