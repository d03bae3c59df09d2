/*
 * Checks NoteDao.getNoteList against the static MainActivity.sortOrder: favourites lead, locked
 * and trashed notes are left out, and a trashed note shows in getArchivedNotes.
 */
package app.notes.data;

import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.Note;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NoteDaoTest {

    @After
    public void tearDown() {
        // The sort order is static, so it is reset to keep later tests on order 0.
        MainActivity.sortOrder = 0;
    }

    private final NoteDao noteDao = new NoteDao(context());

    /** The lists for paging fill only ids, so each title is read back by its id. */
    private List<String> titles(ArrayList notes) {
        List<String> titles = new ArrayList<>();
        for (Object note : notes) titles.add(noteDao.getNote(((Note) note).getId()).getTitle());
        return titles;
    }

    @Test
    public void noteListPutsFavoritesFirstInTheSortOrderAndLeavesLockedNotesAndTheTrashOut() {
        noteDao.insertNote("Epsilon", "", 0, "2026-01-05 00:00:00", 0);
        noteDao.setPassword(noteDao.getLastActiveNoteId(), "2468");
        noteDao.insertNote("Beta", "", 0, "2026-01-02 00:00:00", 0);
        noteDao.insertNote("Alpha", "", 0, "2026-01-01 00:00:00", 0);
        noteDao.insertNote("Gamma", "", 3, "2026-01-03 00:00:00", 0);
        noteDao.insertNote("Delta", "", 0, "2026-01-04 00:00:00", 0);
        int delta = noteDao.getLastActiveNoteId();
        // Ids run in insert order here, so one below Delta is Gamma, which becomes the favourite.
        noteDao.setFavorite(delta - 1, true);

        MainActivity.sortOrder = 0;
        // Order 0 lists the rest oldest first, Alpha to Delta. Epsilon is absent because it has a
        // password.
        assertEquals(List.of("Gamma", "Alpha", "Beta", "Delta"), titles(noteDao.getNoteList(-2)));
        MainActivity.sortOrder = 1;
        assertEquals(List.of("Gamma", "Delta", "Beta", "Alpha"), titles(noteDao.getNoteList(-2)));
        // Category 0 drops Gamma, whose category is 3, while -2 keeps it.
        assertEquals(List.of("Delta", "Beta", "Alpha"), titles(noteDao.getNoteList(0)));

        noteDao.moveToTrash(delta);
        assertEquals(List.of("Gamma", "Beta", "Alpha"), titles(noteDao.getNoteList(-2)));
        assertEquals(List.of("Delta"), titles(noteDao.getArchivedNotes()));
    }
}
