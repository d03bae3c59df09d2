/*
 * Carries a finished highlight and its view to the main thread: highlightMatches posts it to a
 * main-looper Handler, and run applies it through setHighlightedText.
 */
package notizen.basic.notes.notas.note.notepad.calendar.search;

import android.text.Spannable;

import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

public final class SetSpannableTask implements Runnable {
    public final MyTextView view;
    public final Spannable spannable;

    public SetSpannableTask(MyTextView view, Spannable spannable) {
        this.view = view;
        this.spannable = spannable;
    }


    @Override
    public final void run() {
        SearchResultAdapter.NoteViewHolder.setHighlightedText(view, spannable);
    }
}
