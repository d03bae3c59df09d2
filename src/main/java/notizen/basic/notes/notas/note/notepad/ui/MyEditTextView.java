/*
 * Passes the back key to one registered listener before the input method handles it, so a screen
 * can react when the keyboard is dismissed.
 */
package notizen.basic.notes.notas.note.notepad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that reports the back key pressed while the keyboard is up.
 */
public class MyEditTextView extends AppCompatEditText {
    private ImeBackListener imeBackListener;

    public interface ImeBackListener {
        void onImeBack();
    }

    public MyEditTextView(Context context) {
        super(context);
    }

    public MyEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener; null stops the reports.
     */
    public void setEventListener(ImeBackListener listener) {
        this.imeBackListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both the down and the up event arrive here, and only the up is reported, so one press
        // gives one call.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && imeBackListener != null) {
            imeBackListener.onImeBack();
        }
        // The event still goes on, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }
}
