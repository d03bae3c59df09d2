/*
 * A touch listener that holds one NoteActivity and sends each event to the static
 * NoteActivity.forwardTouch.
 */
package task;

import android.view.MotionEvent;
import android.view.View;

import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;

/**
 * Hands the content view's touches to NoteActivity's gesture detector.
 */
public final class TouchForwarder implements View.OnTouchListener {
    private final NoteActivity activity;

    public TouchForwarder(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The returned value is the listener's answer: true consumes the event, so the view's own
        // touch handling is skipped.
        return NoteActivity.forwardTouch(activity, view, event);
    }
}
