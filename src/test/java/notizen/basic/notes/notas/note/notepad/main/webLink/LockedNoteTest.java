/*
 * Checks ConfirmPasswordActivity, the gate in front of a locked note. Each case stores a note with
 * password 1234 and opens the gate with its id and a search term. A right password or a
 * fingerprint must forward both extras to NoteActivity and finish the gate. A wrong password
 * clears the field and shows a toast. A missing or unknown id closes the gate at once. Back and
 * close both end the screen, and back also ends its fingerprint scan.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import static notizen.basic.notes.notas.note.notepad.Screens.addNote;
import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.idle;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static notizen.basic.notes.notas.note.notepad.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import app.notes.data.NoteDao;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import util.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class LockedNoteTest {
    private int noteId;

    @Before
    public void setUp() {
        // The gate reads the theme statics on creation.
        ThemeSettings.enabled = true;
        MainActivity.themeIndex = 4;
        noteId = addNote("Locked", "hidden", 0);
        new NoteDao(context()).setPassword(noteId, "1234");
    }

    private ConfirmPasswordActivity open(int id) {
        // The search extra has to reach NoteActivity unchanged.
        return start(ConfirmPasswordActivity.class, new Intent().putExtra("noteId", id).putExtra("search", "hid"));
    }

    @Test
    public void rightPasswordOpensTheNote() {
        ConfirmPasswordActivity confirm = open(noteId);
        // Typing alone triggers the check, and no confirm button is pressed.
        type(confirm, R.id.passwordInput, "1234");
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(NoteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(noteId, next.getIntExtra("noteId", 0));
        assertEquals("hid", next.getStringExtra("search"));
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void wrongPasswordClearsTheFieldAndSaysSo() {
        ConfirmPasswordActivity confirm = open(noteId);
        type(confirm, R.id.passwordInput, "9999");
        assertEquals("", text(confirm, R.id.passwordInput));
        assertEquals("The password does not match.", ShadowToast.getTextOfLatestToast());
        // A mismatch starts nothing.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void missingOrUnknownNoteClosesTheScreen() {
        // Neither 0 nor 9999 has a stored note here.
        assertTrue(open(0).isFinishing());
        assertTrue(open(9999).isFinishing());
    }

    @Test
    public void enrolledFingerprintOpensTheNote() {
        // Detected hardware plus one enrolled finger makes the gate start a scan and show On.
        ShadowFingerprintManager fingerprint = Shadow.extract(context().getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        ConfirmPasswordActivity confirm = open(noteId);
        assertEquals("On", text(confirm, R.id.fingerprintStatus));
        // The shadow reports success to the pending scan, and the idle runs whatever the gate
        // posts in reply.
        fingerprint.authenticationSucceeds();
        idle();
        assertEquals(noteId, shadowOf(confirm).getNextStartedActivity().getIntExtra("noteId", 0));

        // leaving with back ends the scan, so a later touch opens nothing
        ActivityController<ConfirmPasswordActivity> again = Robolectric.buildActivity(ConfirmPasswordActivity.class, new Intent().putExtra("noteId", noteId)).setup();
        again.get().onBackPressed();
        again.pause().stop().destroy();
        assertThrows(IllegalStateException.class, fingerprint::authenticationSucceeds);
    }

    @Test
    public void noFingerprintHardwareHidesTheRow() {
        ConfirmPasswordActivity confirm = open(noteId);
        // With no fingerprint setup, the shadow reports no hardware and the row is GONE.
        assertEquals(View.GONE, confirm.findViewById(R.id.layoutFingerprint).getVisibility());
    }

    @Test
    public void backAndCloseClose() {
        ConfirmPasswordActivity confirm = open(noteId);
        // A positive width shows the close button was laid out, which start's visible step allows.
        assertTrue(confirm.findViewById(R.id.btnClose).getWidth() > 0);
        click(confirm, R.id.btnClose);
        assertTrue(confirm.isFinishing());
        ConfirmPasswordActivity again = open(noteId);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
