/*
 * A runnable that holds one NoteActivity and, when run, passes it to the static
 * NoteActivity.restoreScrollPosition; it does no work of its own.
 */
package task;

import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;

/**
 * Posted after layout so that NoteActivity.restoreScrollPosition reads measured heights.
 */
public final class ScrollRestoreTask implements Runnable {
    private final NoteActivity activity;

    public ScrollRestoreTask(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoteActivity.restoreScrollPosition(activity);
    }
}
