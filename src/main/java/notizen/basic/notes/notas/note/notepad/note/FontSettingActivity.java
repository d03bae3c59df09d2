/*
 * Builds one tappable row per text size step 1 to 6, each drawn at its own size, with the stored
 * step in a highlight colour. A tap on a row stores that step and closes with RESULT_OK. A tap on
 * the outer layout closes without a result.
 */
package notizen.basic.notes.notas.note.notepad.note;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import util.DensityUtils;
import util.FontSizeUtils;

/**
 * Lists the six note text sizes; a pick is stored through FontSizeUtils and NoteActivity applies
 * it when it resumes.
 */
public class FontSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_setting);
        LinearLayout sizeList = findViewById(R.id.sizeList);
        int currentSize = FontSizeUtils.getFontSize(this);
        int padding = DensityUtils.dpToPx(this, 12);
        for (int size = 1; size <= 6; size++) {
            // A final copy per pass, for the listener to capture.
            final int selectedSize = size;
            MyTextView row = new MyTextView(this);
            row.setPadding(padding, padding, padding, padding);
            row.setText("Size " + size);
            // Grows 3 dp per step, so step 1 is 15 dp and step 6 is 30 dp.
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12 + 3 * size);
            row.setTextColor(size == currentSize ? Color.parseColor("#c0392b") : Color.parseColor("#262626"));
            row.setOnClickListener(v -> {
                FontSizeUtils.saveFontSize(this, selectedSize);
                setResult(RESULT_OK);
                finish();
            });
            sizeList.addView(row);
        }
    }

    public void btnClick(View view) {
        // The outer layout acts as a backdrop; tapping it cancels.
        if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
