/*
 * Builds a tappable list of categories in code and returns the picked id to the caller. Row 0
 * comes first, then one row per id in ascending order, and each row's click listener captures its
 * own id.
 */
package notizen.basic.notes.notas.note.notepad.category.selectCategory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import data.CategoryHelper;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import util.DensityUtils;

/**
 * Lists "no category" (0) and the categories of CategoryHelper; a pick returns its id as the int
 * extra "categoryId". The current category, from the extra of the same name, is marked.
 */
public class SelectCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        LinearLayout categoryList = findViewById(R.id.categoryList);
        // Without the extra, 0 is the current id, so "no category" is the row that gets marked.
        int currentId = getIntent().getIntExtra("categoryId", 0);
        CategoryHelper categoryHelper = new CategoryHelper(this);
        addCategory(categoryList, 0, getString(R.string.NO_CATEGORY), currentId);
        for (int id : categoryHelper.getCategoryIds()) {
            addCategory(categoryList, id, categoryHelper.getCategoryName(id), currentId);
        }
    }

    private void addCategory(LinearLayout categoryList, int id, String name, int currentId) {
        MyTextView row = new MyTextView(this);
        // 16 dp on every side, converted to pixels for this screen's density.
        int padding = DensityUtils.dpToPx(this, 16);
        row.setPadding(padding, padding, padding, padding);
        row.setText(name);
        // The current category is drawn red and the rest near-black.
        row.setTextColor(id == currentId ? Color.parseColor("#c0392b") : Color.parseColor("#262626"));
        row.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("categoryId", id);
            setResult(RESULT_OK, intent);
            finish();
        });
        categoryList.addView(row);
    }

    public void btnClick(View view) {
        // A tap on the backdrop closes without setResult, so the caller gets RESULT_CANCELED and
        // no id.
        if (view.getId() == R.id.layout) {
            finish();
        }
    }
}
