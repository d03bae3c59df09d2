/*
 * Exercises the box store behind the daily note and ordinary notes in three ways: directly through
 * CheckboxDatabase, through the add and edit screens, and through DailyNoteAdapter inside a
 * RecyclerView. The filter ids work as the assertions show them: -1 lists every daily box, -2 only
 * the daily boxes still unchecked, and a positive id the boxes of that note. All three paths meet
 * in the same database, so every outcome is read back through getCheckboxes instead of from views.
 */
package notizen.basic.notes.notas.note.notepad.main.dailyNote;

import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.notes.data.CheckboxDatabase;
import drag.DragCallback;
import model.Checkbox;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.AddCheckboxActivity;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.EditCheckboxActivity;

@RunWith(RobolectricTestRunner.class)
public class DailyChecklistTest {
    private CheckboxDatabase checkboxDatabase;

    @Before
    public void setUp() {
        checkboxDatabase = new CheckboxDatabase(context());
    }

    /**
     * Each element is cast because the list is walked as Object. The order is whatever the store
     * returns for that filter.
     */
    private List<String> contents(int filter) {
        List<String> contents = new ArrayList<>();
        for (Object checkbox : checkboxDatabase.getCheckboxes(filter)) contents.add(((Checkbox) checkbox).getContent());
        return contents;
    }

    /**
     * Looks a box up by its position within a filter. Under -2 the positions shift as soon as
     * boxes are checked.
     */
    private int idOf(int filter, int index) {
        return ((Checkbox) checkboxDatabase.getCheckboxes(filter).get(index)).getId();
    }

    @Test
    public void filtersAndTheirDeleteAndUncheck() {
        // Inserting with either -1 or -2 makes a daily box, since both later appear under -1.
        checkboxDatabase.insertCheckbox(-1, "daily one");
        checkboxDatabase.insertCheckbox(-2, "daily two");
        checkboxDatabase.insertCheckbox(5, "note five");
        checkboxDatabase.insertCheckbox(5, "note five done");
        checkboxDatabase.setChecked(idOf(-1, 0), true);
        checkboxDatabase.setChecked(idOf(5, 1), true);

        // daily one is checked, so -1 lists both daily boxes while -2 lists only daily two. The
        // counts follow the same filters and give 2 and 1.
        assertEquals(List.of("daily one", "daily two"), contents(-1));
        assertEquals(List.of("daily two"), contents(-2));
        assertEquals(List.of("note five", "note five done"), contents(5));
        assertEquals(2, checkboxDatabase.countCheckboxes(-1));
        assertEquals(1, checkboxDatabase.countCheckboxes(-2));

        // uncheckAll(-1) clears every daily box, so -2 then counts 2. Note 5's checked box keeps
        // its state.
        checkboxDatabase.uncheckAll(-1);
        assertEquals(2, checkboxDatabase.countCheckboxes(-2));
        assertTrue(((Checkbox) checkboxDatabase.getCheckboxes(5).get(1)).isChecked());

        // After the uncheck, position 1 under -1 is daily two. deleteCheckboxes removes only the
        // checked boxes of its filter, so daily one and note five are left.
        checkboxDatabase.setChecked(idOf(-1, 1), true);
        checkboxDatabase.deleteCheckboxes(-1);
        assertEquals(List.of("daily one"), contents(-1));
        checkboxDatabase.deleteCheckboxes(5);
        assertEquals(List.of("note five"), contents(5));
    }

    @Test
    public void addAndEditStoreABox() {
        // The add screen opened with -2 stores a daily box, and that box is listed under -1.
        AddCheckboxActivity add = start(AddCheckboxActivity.class, new Intent().putExtra("noteId", -2));
        type(add, R.id.editCheckbox, "water the plants");
        click(add, R.id.btnSave);
        assertTrue(add.isFinishing());
        assertEquals(List.of("water the plants"), contents(-1));

        // The edit screen is found by box id and preloads that box's content before it is retyped.
        EditCheckboxActivity edit = start(EditCheckboxActivity.class, new Intent().putExtra("checkboxId", idOf(-1, 0)));
        assertEquals("water the plants", ((TextView) edit.findViewById(R.id.editCheckbox)).getText().toString());
        type(edit, R.id.editCheckbox, "water the garden");
        click(edit, R.id.btnSave);
        assertEquals(List.of("water the garden"), contents(-1));
    }

    @Test
    public void adapterListsTogglesAndKeepsADraggedOrder() {
        checkboxDatabase.insertCheckbox(-1, "first");
        checkboxDatabase.insertCheckbox(-1, "second");
        checkboxDatabase.insertCheckbox(-1, "third");
        // Built without setup, so onCreate never runs. The activity only serves as a context.
        DailyNoteActivity activity = Robolectric.buildActivity(DailyNoteActivity.class).get();
        DailyNoteAdapter adapter = new DailyNoteAdapter(activity);
        // A one-slot array lets the anonymous listener count its calls.
        int[] changes = {0};
        adapter.setListener(new DailyNoteAdapter.ItemListener() {
            @Override
            public void onItemClick(int checkboxId) {
            }

            @Override
            public void onDataChanged() {
                changes[0]++;
            }
        });
        adapter.setItems(checkboxDatabase.getCheckboxes(-1));
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);
        // The RecyclerView has no window, so it is measured and laid out by hand to 1000 by 2000.
        // That is enough room for all three rows to be bound.
        recycler.measure(1000, 2000);
        recycler.layout(0, 0, 1000, 2000);
        assertEquals(3, recycler.getChildCount());
        assertEquals("second", ((TextView) recycler.getChildAt(1).findViewById(R.id.txtContent)).getText().toString());

        ((CheckBox) recycler.getChildAt(1).findViewById(R.id.checkBox)).performClick();
        assertEquals(List.of("first", "third"), contents(-2));
        assertEquals(1, changes[0]);

        // Dragging the row at position 2 onto position 0 writes the new order back: third, first,
        // second.
        new DragCallback(adapter).onMove(recycler, recycler.findViewHolderForAdapterPosition(2), recycler.findViewHolderForAdapterPosition(0));
        assertEquals(List.of("third", "first", "second"), contents(-1));
        // The moved box second keeps its checked state through the reorder.
        assertFalse(contents(-2).contains("second"));
    }
}
