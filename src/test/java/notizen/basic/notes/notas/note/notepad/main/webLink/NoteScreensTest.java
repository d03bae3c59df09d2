/*
 * Drives NoteActivity through each screen it opens, under Robolectric. setUp stores one note,
 * "Title" with "Some content", and starts NoteActivity on its id. Each test then taps a button on
 * that note and pulls the started-for-result intent with request(). It builds the target screen
 * with follow, acts on it as a user would, and passes its result back with answer so the note's
 * own result handling runs. The checks read both the note's views and the row that noteDao stores
 * for noteId.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import static notizen.basic.notes.notas.note.notepad.Screens.addNote;
import static notizen.basic.notes.notas.note.notepad.Screens.answer;
import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.follow;
import static notizen.basic.notes.notas.note.notepad.Screens.icon;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static notizen.basic.notes.notas.note.notepad.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.notes.data.NoteDao;
import model.Note;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.category.selectCategory.SelectCategoryActivity;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.note.DialogChangedNoteActivity;
import notizen.basic.notes.notas.note.notepad.note.EditNoteActivity;
import notizen.basic.notes.notas.note.notepad.note.FontSettingActivity;
import notizen.basic.notes.notas.note.notepad.note.SelectNoteMoreActivity;
import notizen.basic.notes.notas.note.notepad.note.more.NoteInformationActivity;
import notizen.basic.notes.notas.note.notepad.note.password.RegisterPasswordActivity;
import notizen.basic.notes.notas.note.notepad.note.password.RemovePasswordActivity;
import util.ThemeSettings;

/**
 * The screens NoteActivity opens, each started by NoteActivity's own button and answered as a
 * user would.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteScreensTest {
    private NoteDao noteDao;
    private int noteId;
    private NoteActivity note;

    @Before
    public void setUp() {
        // These static settings outlive a test in the same JVM, so each test resets them before
        // the activity is started.
        ThemeSettings.enabled = true;
        MainActivity.themeIndex = 0;
        MainActivity.sortOrder = 0;
        noteDao = new NoteDao(context());
        noteId = addNote("Title", "Some content", 0);
        // The id travels as the "noteId" extra, and every check is on this one note unless a test
        // adds others.
        note = start(NoteActivity.class, new Intent().putExtra("noteId", noteId));
    }

    /**
     * Each call takes the next for-result start off the note's shadow queue, so call it once per
     * screen opened, right after the tap that opens it.
     */
    private ShadowActivity.IntentForResult request() {
        return shadowOf(note).getNextStartedActivityForResult();
    }

    /** Taps a more-menu entry and hands its type back to the note. */
    private void more(int button) {
        // The more button opens SelectNoteMoreActivity for result. The tapped entry's answer
        // returns to the note, which then carries out that entry, and any screen it starts is left
        // for the test to take.
        click(note, R.id.more_btn);
        ShadowActivity.IntentForResult request = request();
        SelectNoteMoreActivity menu = follow(request, SelectNoteMoreActivity.class);
        click(menu, button);
        answer(note, request, menu);
    }

    /**
     * Kept between editContent and the test's answer call, since editContent returns only the
     * editor; each editContent call overwrites it.
     */
    private ShadowActivity.IntentForResult editRequest;

    /**
     * Opens the editor and types the content but saves nothing: the caller then saves, or presses
     * back to meet the changed-note dialog.
     */
    private EditNoteActivity editContent(String content) {
        click(note, R.id.after_write_txt_btn);
        editRequest = request();
        EditNoteActivity edit = follow(editRequest, EditNoteActivity.class);
        type(edit, R.id.editContent, content);
        return edit;
    }

    @Test
    public void editedTextIsSaved() {
        EditNoteActivity edit = editContent("New content");
        // The save button must have a laid-out width once the content has been typed.
        assertTrue(edit.findViewById(R.id.btnSave).getWidth() > 0);
        type(edit, R.id.editTitle, "New title");
        click(edit, R.id.btnSave);
        // The title and content views are expected to show the new text only after the editor's
        // result reaches the note.
        answer(note, editRequest, edit);
        assertEquals("New title", text(note, R.id.note_title_text_view));
        assertEquals("New content", text(note, R.id.note_content_text_view));
        assertEquals("New content", noteDao.getNote(noteId).getContent());
    }

    @Test
    public void changedNoteDialogSavesOrDrops() {
        EditNoteActivity edit = editContent("Kept");
        // Back with unsaved changes makes the editor, not the note, start the dialog, so its
        // request is read from the editor's shadow and answered to the editor.
        edit.onBackPressed();
        ShadowActivity.IntentForResult ask = shadowOf(edit).getNextStartedActivityForResult();
        DialogChangedNoteActivity dialog = follow(ask, DialogChangedNoteActivity.class);
        click(dialog, R.id.btnSave);
        answer(edit, ask, dialog);
        // Either answer finishes the editor, but only Save writes: "Kept" is stored here and must
        // still be stored after the second round closes without saving.
        assertTrue(edit.isFinishing());
        assertEquals("Kept", noteDao.getNote(noteId).getContent());

        // A second edit of the same note; editContent replaces editRequest, and "Dropped" must
        // never reach the store.
        edit = editContent("Dropped");
        edit.onBackPressed();
        ask = shadowOf(edit).getNextStartedActivityForResult();
        dialog = follow(ask, DialogChangedNoteActivity.class);
        click(dialog, R.id.btnClose);
        answer(edit, ask, dialog);
        assertTrue(edit.isFinishing());
        assertEquals("Kept", noteDao.getNote(noteId).getContent());
    }

    @Test
    public void categoryIsSet() {
        // Starts from category 0, so picking the first row, which must read "No category", should
        // leave 0 stored and show that label on the note.
        noteDao.setCategory(noteId, 0);
        click(note, R.id.category_btn);
        ShadowActivity.IntentForResult request = request();
        SelectCategoryActivity select = follow(request, SelectCategoryActivity.class);
        ViewGroup list = select.findViewById(R.id.categoryList);
        assertEquals("No category", ((TextView) list.getChildAt(0)).getText().toString());
        list.getChildAt(0).performClick();
        answer(note, request, select);
        assertEquals("No category", text(note, R.id.note_category_text_view));
        assertEquals(0, noteDao.getNote(noteId).getCategory());
    }

    @Test
    public void trashMovesTheNoteToTheTrashAndPassesALockedNote() {
        // A locked note and a "Next" note are added. After the first trash the note must show
        // "Next", so the locked note is passed over.
        noteDao.setPassword(addNote("Locked", "locked content", 0), "2468");
        int next = addNote("Next", "next content", 0);
        more(R.id.btnTrash);
        assertEquals(-2, noteDao.getNote(noteId).getCategory());
        assertEquals("Next", text(note, R.id.note_title_text_view));

        // Trashing "Next" leaves only the locked note, which is passed over again, so the note
        // screen finishes with nothing left to show.
        more(R.id.btnTrash);
        assertEquals(-2, noteDao.getNote(next).getCategory());
        assertTrue(note.isFinishing());
    }

    @Test
    public void informationShowsDatesAndLength() {
        more(R.id.btnInformation);
        // The information entry starts its screen without asking for a result, so its intent comes
        // from getNextStartedActivity and is started directly.
        Intent intent = shadowOf(note).getNextStartedActivity();
        NoteInformationActivity information = start(NoteInformationActivity.class, intent);
        Note stored = noteDao.getNote(noteId);
        assertEquals(stored.getCreatedTime(), text(information, R.id.txtCreatedDate));
        assertEquals(stored.getModifiedTime(), text(information, R.id.txtModifiedDate));
        // 12 is the length of "Some content": four letters, a space and seven letters.
        assertEquals("12", text(information, R.id.txtTextLength));
    }

    @Test
    public void sendSharesTitleAndContent() {
        more(R.id.btnSend);
        // The note starts a chooser, and the ACTION_SEND intent it offers sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(note).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Title", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Some content", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void createTxtFileWritesTheContent() throws Exception {
        more(R.id.btnCreateTxtFile);
        ShadowActivity.IntentForResult create = request();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.getAction());
        // The suggested file name is the title plus ".txt".
        assertEquals("Title.txt", create.intent.getStringExtra(Intent.EXTRA_TITLE));
        File file = File.createTempFile("note", ".txt");
        // A temp file's URI comes back as the picked document with RESULT_OK. The note must write
        // the content there and toast that it saved.
        shadowOf(note).receiveResult(create.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("Some content", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals("Your file has been saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontSizeIsApplied() {
        more(R.id.btnTextSettings);
        FontSettingActivity font = start(FontSettingActivity.class, shadowOf(note).getNextStartedActivity());
        ((ViewGroup) font.findViewById(R.id.sizeList)).getChildAt(4).performClick();
        assertTrue(font.isFinishing());
        // The size is checked only after pausing and resuming the note, so the note is expected to
        // apply it on resume.
        note.onPause();
        note.onResume();
        TextView content = note.findViewById(R.id.note_content_text_view);
        // getTextSize is in pixels, so 33 is scaled by density: at density 1.0 that is 33 px, at
        // 2.0 it is 66 px.
        assertEquals(33 * context().getResources().getDisplayMetrics().density, content.getTextSize(), 0.01);
    }

    @Test
    public void passwordIsSetAndRemoved() {
        // With no password set the button opens the register screen; once one is set, the same
        // button opens the remove screen.
        click(note, R.id.password_btn);
        ShadowActivity.IntentForResult request = request();
        RegisterPasswordActivity register = follow(request, RegisterPasswordActivity.class);
        type(register, R.id.editPassword, "1234");
        click(register, R.id.btnConfirm);
        answer(note, request, register);
        assertEquals("1234", noteDao.getNote(noteId).getPassword());
        // The icon switches to the hidden variant while a password is set.
        assertEquals(R.drawable.ic_password_hidden_orange, icon(note, R.id.note_password_image_view));

        click(note, R.id.password_btn);
        request = request();
        RemovePasswordActivity remove = follow(request, RemovePasswordActivity.class);
        click(remove, R.id.btnRemove);
        answer(note, request, remove);
        // Removing stores an empty string, the same value a new note holds, and brings back the
        // plain icon.
        assertEquals("", noteDao.getNote(noteId).getPassword());
        assertEquals(R.drawable.ic_password_orange, icon(note, R.id.note_password_image_view));
    }

    @Test
    public void passwordOfAnotherLengthIsRefused() {
        click(note, R.id.password_btn);
        RegisterPasswordActivity register = follow(request(), RegisterPasswordActivity.class);
        // Five characters are refused: the register screen stays open, a toast states the
        // four-character rule, and the note keeps its empty password.
        type(register, R.id.editPassword, "12345");
        click(register, R.id.btnConfirm);
        assertFalse(register.isFinishing());
        assertEquals("The password must be 4 characters long.", ShadowToast.getTextOfLatestToast());
        assertEquals("", noteDao.getNote(noteId).getPassword());
    }
}
