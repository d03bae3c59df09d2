/*
 * Drives Robolectric screens the way the tests use them. Notes are inserted through NoteDao
 * against the test application. Screens are built through their whole start sequence and made
 * visible. The main looper is idled after each start and tap, so posted work has run before
 * anything is checked. Requests made with startActivityForResult are routed by hand: follow checks
 * and launches the requested screen, and answer feeds that screen's result code and intent back to
 * the caller.
 */
package notizen.basic.notes.notas.note.notepad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.notes.data.NoteDao;

/**
 * What the screen tests do as a user: start a screen by its intent, tap, read, and hand a result
 * back to the screen that asked for it.
 */
public final class Screens {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Inserts the note as the last active one, then reads back the newest active id. The returned
     * id is the new note's only while nothing else inserts an active note between the two calls.
     */
    public static int addNote(String title, String content, int category) {
        NoteDao noteDao = new NoteDao(context());
        noteDao.insertNoteAtEnd(title, content, 0, category, false);
        return noteDao.getLastActiveNoteId();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the normal create, start and resume sequence. visible attaches the window, so
        // views get a size and clicks reach them.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a second later, past the click guards' interval and an ad's load. */
    public static void click(Activity activity, int id) {
        // With Robolectric's paused looper the sleep moves the shadow clock forward. The idle that
        // follows then runs whatever became due before the tap.
        SystemClock.sleep(1000);
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static int icon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the screen the caller asked a result of, checking its class. */
    public static <T extends Activity> T follow(ShadowActivity.IntentForResult request, Class<T> type) {
        // The requested intent must name the expected class in its component.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        return start(type, request.intent);
    }

    /** Hands the finished screen's result back to the caller. */
    public static void answer(Activity caller, ShadowActivity.IntentForResult request, Activity screen) {
        // Idling afterwards makes sure whatever the caller posts from onActivityResult has run
        // before it is checked.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }
}
