/*
 * Checks the password gate in front of a note's checklist and the checklist behind it. A note with
 * a password and two boxes is stored, and fingerprint hardware with one enrolled finger is faked
 * so the gate starts a scan. The gate is fed a wrong password and then the right one. The intent
 * it would start is captured and launched only after the gate is torn down, so the checklist's
 * title, rows and a stored tap can be read. A second case opens the gate for an id with no note.
 */
package notizen.basic.notes.notas.note.notepad.checklist;

import static notizen.basic.notes.notas.note.notepad.Screens.addNote;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static notizen.basic.notes.notas.note.notepad.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.notes.data.CheckboxDatabase;
import app.notes.data.NoteDao;
import model.Checkbox;
import notizen.basic.notes.notas.note.notepad.R;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    @Test
    public void rightPasswordOpensTheChecklistAndATapIsStored() {
        int noteId = addNote("Packing", "", 0);
        new NoteDao(context()).setPassword(noteId, "4321");
        CheckboxDatabase checkboxDatabase = new CheckboxDatabase(context());
        checkboxDatabase.insertCheckbox(noteId, "Passport");
        checkboxDatabase.insertCheckbox(noteId, "Tickets");

        ShadowFingerprintManager fingerprint = Shadow.extract(context().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        // Built with setup but never made visible or tapped, so typing into the field has to drive
        // the check on its own.
        ActivityController<ConfirmPasswordChecklistActivity> screen = Robolectric.buildActivity(ConfirmPasswordChecklistActivity.class, new Intent().putExtra("noteId", noteId)).setup();
        ConfirmPasswordChecklistActivity confirm = screen.get();
        // A mismatch empties the field and shows a toast, and it starts nothing.
        type(confirm, R.id.editPassword, "0000");
        assertEquals("", text(confirm, R.id.editPassword));
        assertEquals("The password does not match.", ShadowToast.getTextOfLatestToast());
        type(confirm, R.id.editPassword, "4321");
        // Only recorded here, not run. The checklist is started from this intent after the gate is
        // destroyed.
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertTrue(confirm.isFinishing());
        // the fingerprint scan ends with the screen, so a later touch opens nothing
        screen.pause().stop().destroy();
        // The shadow throws when no scan is waiting for a result, so this passes only once the
        // destroyed screen has cancelled its own.
        assertThrows(IllegalStateException.class, fingerprint::authenticationSucceeds);

        ChecklistActivity checklist = start(ChecklistActivity.class, next);
        assertEquals("Packing", text(checklist, R.id.txtTitle));
        ViewGroup list = checklist.findViewById(R.id.checkboxList);
        // Two boxes were inserted for this note, so exactly two rows appear in insertion order,
        // with Tickets second.
        assertEquals(2, list.getChildCount());
        CheckBox tickets = (CheckBox) list.getChildAt(1);
        assertEquals("Tickets", tickets.getText().toString());
        tickets.performClick();
        // The boxes are read back from the database rather than the views, which proves the tap
        // was written through. Only the second box changed.
        ArrayList<Checkbox> stored = checkboxDatabase.getCheckboxes(noteId);
        assertFalse(stored.get(0).isChecked());
        assertTrue(stored.get(1).isChecked());
    }

    @Test
    public void missingNoteClosesTheScreen() {
        // Id 777 has no stored note here, and the gate is already finishing right after start.
        assertTrue(start(ConfirmPasswordChecklistActivity.class, new Intent().putExtra("noteId", 777)).isFinishing());
    }
}
