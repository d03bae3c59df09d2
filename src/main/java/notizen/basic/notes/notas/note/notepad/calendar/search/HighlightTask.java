/*
 * Holds one row's text, the query, a main-looper handler and the target view, so that
 * highlightAsync can run NoteViewHolder.highlightMatches on its single-thread executor.
 */
package notizen.basic.notes.notas.note.notepad.calendar.search;

import android.os.Handler;

import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

public final class HighlightTask implements Runnable {
    public final String text;
    public final String query;
    public final Handler handler;
    public final MyTextView view;

    public HighlightTask(String text, String query, Handler handler, MyTextView view) {
        this.text = text;
        this.query = query;
        this.handler = handler;
        this.view = view;
    }

    @Override
    public final void run() {
        SearchResultAdapter.NoteViewHolder.highlightMatches(text, query, handler, view);
    }
}
