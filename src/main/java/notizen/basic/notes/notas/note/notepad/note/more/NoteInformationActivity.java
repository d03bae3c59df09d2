/*
 * Shows a note's created time, modified time and content length, using the note id and an optional
 * accent color passed in the intent. onCreate inflates the layout, applies the grey palette when
 * the theme mode is 1, and then loads the note. Because of that order, the accent color overwrites
 * the grey on the three title labels. A missing id or an unknown note closes the screen at once.
 * Back, or a tap on mainLayout, closes it with a fade.
 */
package notizen.basic.notes.notas.note.notepad.note.more;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.NoteDao;
import model.Note;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ColorHelper;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

public class NoteInformationActivity extends AppCompatActivity {

    private void loadNoteDetails() {
        // 0 is the fallback when no id extra was sent, so the check below treats 0 as "no note".
        int noteId = getIntent().getIntExtra("noteId", 0);

        if (noteId != 0) {
            StatusBarHelper.setStatusBarColor(this, "#000000");
            // A null result means no note exists for the id, and that case falls through to
            // finish().
            Note dto = new NoteDao(this).getNote(noteId);

            if (dto != null) {
                MyTextView txtCreatedDate = findViewById(R.id.txtCreatedDate);
                MyTextView txtModifiedDate = findViewById(R.id.txtModifiedDate);
                MyTextView txtTextLength = findViewById(R.id.txtTextLength);

                txtCreatedDate.setText(dto.getCreatedTime());
                txtModifiedDate.setText(dto.getModifiedTime());
                // Shows the character count, so content "hello" gives "5". Appending an empty
                // string turns the int into text, which keeps setText from reading it as a
                // resource id.
                txtTextLength.setText(dto.getContent().length() + "");

                String color = getIntent().getStringExtra("color");

                if (color != null) {
                    // The extra goes through ColorHelper first, so the result is what
                    // Color.parseColor receives.
                    color = ColorHelper.convertColor(color);
                    MyTextView txtCreatedDateTitle = findViewById(R.id.txtCreatedDateTitle);
                    MyTextView txtModifiedDateTitle = findViewById(R.id.txtModifiedDateTitle);
                    MyTextView txtTextLengthTitle = findViewById(R.id.txtTextLengthTitle);
                    txtCreatedDateTitle.setTextColor(Color.parseColor(color));
                    txtModifiedDateTitle.setTextColor(Color.parseColor(color));
                    txtTextLengthTitle.setTextColor(Color.parseColor(color));
                }
                // Returning here skips the finish below, which is reached only when the id is 0 or
                // the note is not found.
                return;
            }
        }

        finish();
        // Zero animations make this close instant, unlike the fade in finishWithFade.
        overridePendingTransition(0, 0);
    }

    private void applyDarkTheme() {
        // Mode 1 greys the background and all six labels; other modes keep the layout's own
        // colors.
        if (ThemeHelper.getThemeMode(this) == 1) {
            findViewById(R.id.layout).setBackgroundColor(Color.parseColor("#262626"));

            MyTextView txtCreatedDateTitle = findViewById(R.id.txtCreatedDateTitle);
            MyTextView txtModifiedDateTitle = findViewById(R.id.txtModifiedDateTitle);
            MyTextView txtTextLengthTitle = findViewById(R.id.txtTextLengthTitle);
            MyTextView txtCreatedDate = findViewById(R.id.txtCreatedDate);
            MyTextView txtModifiedDate = findViewById(R.id.txtModifiedDate);
            MyTextView txtTextLength = findViewById(R.id.txtTextLength);

            txtCreatedDateTitle.setTextColor(Color.parseColor("#BFBFBF"));
            txtModifiedDateTitle.setTextColor(Color.parseColor("#BFBFBF"));
            txtTextLengthTitle.setTextColor(Color.parseColor("#BFBFBF"));
            txtCreatedDate.setTextColor(Color.parseColor("#BFBFBF"));
            txtModifiedDate.setTextColor(Color.parseColor("#BFBFBF"));
            txtTextLength.setTextColor(Color.parseColor("#BFBFBF"));
        }
    }

    private void finishWithFade() {
        finish();
        overridePendingTransition(0, R.anim.activity_fade_out);
    }

    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.mainLayout:
                finishWithFade();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finishWithFade();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_note_information);

        // This must run before loadNoteDetails so the accent color can replace the grey titles.
        applyDarkTheme();
        loadNoteDetails();
    }
}
