/*
 * Checks the launch path from SplashActivity to MainActivity. Each case writes DARK_MODE_CUSTOM
 * and THEME into the SETTING preferences and launches the splash with the package's launcher
 * intent. It then lets 300 ms pass on the main looper and reads the intent the splash started,
 * plus the static theme state it left on ThemeSettings and MainActivity. The last case checks that
 * an empty database gives an empty note list, and that NoteListAdapter never alters a list handed
 * to it.
 */
package notizen.basic.notes.notas.note.notepad.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import model.Note;
import notizen.basic.notes.notas.note.notepad.R;
import util.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Advances the paused looper 300 ms so the splash's delayed hand-off runs. The returned
        // intent is null if the hand-off has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return shadowOf(splash).getNextStartedActivity();
    }

    private void setTheme(int darkModeCustom, int theme) {
        // commit writes synchronously, so both values are in place before the splash reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit()
                .putInt("DARK_MODE_CUSTOM", darkModeCustom).putInt("THEME", theme).commit();
    }

    @Test
    public void splashOpensMainActivityAndHandsOnTheTheme() {
        // DARK_MODE_CUSTOM 1 keeps themes on, and theme 7 is passed on as MainActivity.themeIndex.
        setTheme(1, 7);
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ThemeSettings.enabled);
        assertEquals(7, MainActivity.themeIndex);
    }

    @Test
    public void splashInDarkModeTurnsTheThemesOff() {
        // Value 2 turns themes off, yet the theme index 3 is still carried over.
        setTheme(2, 3);
        launch();
        assertFalse(ThemeSettings.enabled);
        assertEquals(3, MainActivity.themeIndex);
    }

    @Test
    @Config(qualifiers = "night")
    public void splashFollowsTheSystemNightMode() {
        // Value 0 defers to the system, and the night qualifier above makes it dark.
        setTheme(0, 0);
        launch();
        assertFalse(ThemeSettings.enabled);
    }

    @Test
    public void mainActivityOpensOnAnEmptyDatabaseWithAnEmptyListAndKeepsTheListsItIsGiven() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.noteList);
        assertEquals(0, list.getAdapter().getItemCount());

        NoteListAdapter adapter = new NoteListAdapter(main);
        ArrayList<Note> notes = new ArrayList<>(List.of(new Note()));
        adapter.setNotes(notes);
        // Giving the same list twice must not duplicate its items.
        adapter.setNotes(notes);
        assertEquals(1, adapter.getItemCount());
        // A later empty list must leave the caller's list untouched, so the adapter never clears
        // the list it was given in place.
        adapter.setNotes(new ArrayList<>());
        assertEquals(1, notes.size());
    }
}
