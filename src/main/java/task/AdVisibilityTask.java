/*
 * A runnable that holds one NoteActivity and, when run, passes it to the static
 * NoteActivity.updateAdVisibility; it does no work of its own.
 */
package task;

import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;

/**
 * Posted after layout so that NoteActivity.updateAdVisibility reads the rendered line count.
 */
public final class AdVisibilityTask implements Runnable {
    private final NoteActivity activity;

    public AdVisibilityTask(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        NoteActivity.updateAdVisibility(activity);
    }
}
