/*
 * Keeps one timestamp per instance, so each guarded control needs its own ClickGuard.
 */
package notizen.basic.notes.notas.note.notepad.util;

import android.os.SystemClock;

/**
 * Debounces taps: the first call is allowed, further calls within INTERVAL_MS of it are not.
 */
public class ClickGuard {
    private static final long INTERVAL_MS = 500;
    private long lastAllowed = -INTERVAL_MS;

    public boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        // Refused calls do not move lastAllowed: allowed at 1000, refused at 1400, allowed again
        // at 1500.
        if (now - lastAllowed < INTERVAL_MS) return false;
        lastAllowed = now;
        return true;
    }
}
