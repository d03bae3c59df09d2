/*
 * Checks the small picker and confirm dialogs on their own, with no opener involved. Each is
 * started with an empty intent, a view is tapped, and the result code and "type" extra are read
 * from the activity's shadow. Later tests cover the settings screen's premium flag and click
 * guard, a backup and restore round trip, and the dark colours drawn when ThemeSettings.enabled is
 * off.
 */
package notizen.basic.notes.notas.note.notepad.setting;

import static notizen.basic.notes.notas.note.notepad.Screens.addNote;
import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.icon;
import static notizen.basic.notes.notas.note.notepad.Screens.idle;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.notes.data.NoteDao;
import model.Note;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.SelectCheckboxActivity;
import notizen.basic.notes.notas.note.notepad.note.DeleteNoteActivity;
import notizen.basic.notes.notas.note.notepad.note.SelectNoteActivity;
import util.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Before
    public void setUp() {
        // A static flag outlives a test in the same JVM, and the dark-mode test turns it off, so
        // each test turns it back on.
        ThemeSettings.enabled = true;
    }

    /** Starts the dialog, taps the view and returns the type it answered, or null when canceled. */
    private String answer(Class<? extends Activity> dialog, int view) {
        Activity activity = start(dialog, new Intent());
        click(activity, view);
        // Every tapped view, cancel or not, must finish the dialog.
        assertTrue(activity.isFinishing());
        // Any code other than RESULT_OK counts as a cancel and gives null, so a backdrop tap and a
        // Cancel button both come back as null.
        if (shadowOf(activity).getResultCode() != Activity.RESULT_OK) return null;
        return shadowOf(activity).getResultIntent().getStringExtra("type");
    }

    private boolean backCancels(Class<? extends Activity> dialog) {
        Activity activity = start(dialog, new Intent());
        activity.onBackPressed();
        // Back must both finish the dialog and leave RESULT_CANCELED; finishing alone fails.
        return activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_CANCELED;
    }

    @Test
    public void eachButtonReturnsItsType() {
        // Each type string must match exactly, "unCheck" included, and two different dialogs both
        // answer "delete".
        assertEquals("note", answer(SelectNoteActivity.class, R.id.btnNote));
        assertEquals("checklist", answer(SelectNoteActivity.class, R.id.btnChecklist));
        assertEquals("delete", answer(DeleteNoteActivity.class, R.id.btnDelete));
        assertEquals("delete", answer(SelectCheckboxActivity.class, R.id.btnDelete));
        assertEquals("unCheck", answer(SelectCheckboxActivity.class, R.id.btnUncheck));
        assertEquals("yellow", answer(ChangeThemeActivity.class, R.id.btnYellow));
        assertEquals("black", answer(ChangeThemeActivity.class, R.id.btnBlack));
        assertEquals("removeAds", answer(SelectSettingActivity.class, R.id.btnRemoveAds));
    }

    @Test
    public void backdropAndBackCancel() {
        // The backdrop id differs by dialog, mainLayout or layout, and tapping it cancels just as
        // Cancel does.
        assertNull(answer(SelectNoteActivity.class, R.id.mainLayout));
        assertNull(answer(DeleteNoteActivity.class, R.id.mainLayout));
        assertNull(answer(DeleteNoteActivity.class, R.id.btnCancel));
        assertNull(answer(SelectCheckboxActivity.class, R.id.layout));
        assertNull(answer(ChangeThemeActivity.class, R.id.layout));
        assertNull(answer(SelectSettingActivity.class, R.id.mainLayout));
        assertTrue(backCancels(SelectNoteActivity.class));
        assertTrue(backCancels(DeleteNoteActivity.class));
        assertTrue(backCancels(SelectCheckboxActivity.class));
        assertTrue(backCancels(ChangeThemeActivity.class));
        assertTrue(backCancels(SelectSettingActivity.class));
    }

    @Test
    public void secondTapWithinTheGuardsIntervalDoesNothing() {
        SelectSettingActivity setting = start(SelectSettingActivity.class, new Intent());
        click(setting, R.id.btnLicense);
        assertEquals(OpenSourceLicenseActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The second tap goes straight through performClick right after the first. Tapped on its
        // own, removeAds finishes the screen, so the screen staying open shows the guard swallowed
        // this tap.
        setting.findViewById(R.id.btnRemoveAds).performClick();
        assertFalse(setting.isFinishing());
    }

    @Test
    public void settingHidesRemoveAdsForPremiumAndOpensItsScreens() {
        // commit writes the premium flag at once, before the screen is created and reads it.
        context().getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit().putBoolean("isPremium", true).commit();
        SelectSettingActivity setting = start(SelectSettingActivity.class, new Intent());
        assertEquals(View.GONE, setting.findViewById(R.id.btnRemoveAds).getVisibility());
        click(setting, R.id.btnBackUp);
        assertEquals(BackUpRestoreActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Opening backup also finishes the settings screen.
        assertTrue(setting.isFinishing());

        OpenSourceLicenseActivity licence = start(OpenSourceLicenseActivity.class, new Intent());
        assertTrue(text(licence, R.id.txtLicense).contains("Apache License, Version 2.0"));
    }

    @Test
    public void restoreBringsBackTheBackedUpNotes() {
        // The backup is taken with only "Kept" stored. Then "Later" is added and "Kept" renamed,
        // and restore must bring back exactly the backed-up state.
        int kept = addNote("Kept", "backed up", 0);
        BackUpRestoreActivity backUp = start(BackUpRestoreActivity.class, new Intent());
        click(backUp, R.id.btnBackUp);
        addNote("Later", "after the backup", 0);
        NoteDao noteDao = new NoteDao(context());
        noteDao.setTitle("Changed", kept);
        click(backUp, R.id.btnRestore);
        assertEquals("Restored.", text(backUp, R.id.txtStatus));
        // A single note titled "Kept" means "Later" was dropped and the rename undone.
        ArrayList<Note> notes = noteDao.getFavoriteNotes();
        assertEquals(1, notes.size());
        assertEquals("Kept", notes.get(0).getTitle());
    }

    @Test
    public void restoreWithoutABackupKeepsTheNotes() {
        addNote("Only", "no backup", 0);
        BackUpRestoreActivity backUp = start(BackUpRestoreActivity.class, new Intent());
        // With no backup taken, restore reports this and leaves the one stored note in place.
        click(backUp, R.id.btnRestore);
        assertEquals("No backup yet.", text(backUp, R.id.txtStatus));
        assertEquals(1, new NoteDao(context()).getFavoriteNotes().size());
    }

    @Test
    public void darkModePaintsTheDarkColours() {
        // Off means dark here: each dialog must paint its background, text and icons in the dark
        // variants.
        ThemeSettings.enabled = false;
        DeleteNoteActivity delete = start(DeleteNoteActivity.class, new Intent());
        assertEquals(Color.parseColor("#262626"), ((ColorDrawable) delete.findViewById(R.id.layout).getBackground()).getColor());
        assertEquals(Color.parseColor("#BFBFBF"), ((TextView) delete.findViewById(R.id.txtTitle)).getCurrentTextColor());
        SelectNoteActivity note = start(SelectNoteActivity.class, new Intent());
        assertEquals(Color.parseColor("#BFBFBF"), ((TextView) note.findViewById(R.id.txtNote)).getCurrentTextColor());
        SelectCheckboxActivity checkbox = start(SelectCheckboxActivity.class, new Intent());
        assertEquals(R.drawable.img_select_checkbox_ring_gray, icon(checkbox, R.id.img6));
        SelectSettingActivity setting = start(SelectSettingActivity.class, new Intent());
        assertEquals(R.drawable.img_setting_backup_gray, icon(setting, R.id.imgBackup));
        idle();
    }
}
