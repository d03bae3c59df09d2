/*
 * Shows a reorderable checklist of checkbox items, filtered either to every item or only the
 * unchecked ones, with a counter for each filter and two header rows to switch between them.
 * onCreate must call applyTheme first, because it sets the content view. initViews then looks up
 * views, builds the adapter and drag helper, and finishes with selectNoteType, which saves the
 * filter, styles the header rows and loads the list. The add, edit and bulk-option screens are
 * started for a result, and an OK result reloads the list and counters from CheckboxDatabase.
 * ThemeSettings.enabled and MainActivity.themeIndex choose the layout, status bar color, icons and
 * highlight colors throughout.
 */
package notizen.basic.notes.notas.note.notepad.main.dailyNote;

import util.EdgeToEdgeUtils;
import util.NavBarUtils;
import util.ThemeSettings;

import base.BaseActivity;

import drag.DragCallback;
import drag.DragStartListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.data.CheckboxDatabase;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.AddCheckboxActivity;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.EditCheckboxActivity;
import notizen.basic.notes.notas.note.notepad.checklist.checkbox.SelectCheckboxActivity;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

import np.NPFog;

/**
 * Implements DragStartListener so the adapter, which receives this activity in its constructor,
 * can hand a view holder back to start a drag through itemTouchHelper.
 */
public class DailyNoteActivity extends BaseActivity implements DragStartListener {

    // -1 shows all checkboxes, -2 only the unchecked ones
    public static int noteType = -1;

    /**
     * Used for listing, counting, bulk deletion and bulk unchecking, each keyed by a filter value.
     */
    private CheckboxDatabase checkboxDatabase;
    private DailyNoteAdapter checkboxAdapter;
    /**
     * Guards only the back, add and option buttons against repeated taps; the two filter rows are
     * not guarded.
     */
    private ClickGuard clickGuard;
    /**
     * Created in initViews and used by onStartDrag, so a drag can only start after initViews has
     * run.
     */
    private androidx.recyclerview.widget.ItemTouchHelper itemTouchHelper;

    /**
     * checkIcon flips between a pressed and an unpressed image in updateCheckIcon; allIcon and
     * uncheckedIcon mark the selected filter in selectNoteType.
     */
    private ImageView checkIcon, allIcon,uncheckedIcon;
    private View allRow, uncheckedRow;
    private MyTextView allLabel, uncheckedLabel , allCountText, uncheckedCountText;

    /**
     * Requires applyTheme to have set the content view first, otherwise the view lookups below
     * find nothing.
     */
    private void initViews() {
        SharedPreferences pref = getSharedPreferences("SETTING", MODE_PRIVATE);
        // Falls back to -1 (all items) when no filter has been saved yet.
        noteType = pref.getInt("DAILY_NOTE_TYPE", -1);
        checkboxDatabase = new CheckboxDatabase(this);
        clickGuard = new ClickGuard();

        checkIcon = findViewById(NPFog.d(2145833941));
        allIcon = findViewById(NPFog.d(2145833957));
        uncheckedIcon = findViewById(NPFog.d(2145833956));

        allRow = findViewById(NPFog.d(2145833762));
        uncheckedRow = findViewById(NPFog.d(2145833761));

        allLabel = findViewById(NPFog.d(2145833031));
        uncheckedLabel = findViewById(NPFog.d(2145833019));

        allCountText = findViewById(NPFog.d(2145832997));
        uncheckedCountText = findViewById(NPFog.d(2145832996));

        // The adapter must exist before selectNoteType runs at the end of this method, because
        // refresh hands it the item list.
        checkboxAdapter = new DailyNoteAdapter(this);
        RecyclerView checkboxRecycler = findViewById(NPFog.d(2145833117));
        checkboxRecycler.setLayoutManager(new LinearLayoutManager(this));
        checkboxRecycler.setAdapter(checkboxAdapter);

        // DragCallback wraps the adapter, and attaching the helper to the recycler lets item moves
        // reach the adapter during a drag.
        DragCallback callback = new DragCallback(checkboxAdapter);
        itemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(checkboxRecycler);

        // Must stay last because it touches the header views and the adapter. It also saves the
        // value it was just given and calls refresh, which loads the first list and counts.
        selectNoteType(noteType);
    }

    /**
     * Queries both filters on every call, whatever filter is shown, so both counters stay current.
     * If countCheckboxes(-1) returns 5 and countCheckboxes(-2) returns 2, the labels read "5" and
     * "2".
     */
    private void updateCounts() {
        int all = checkboxDatabase.countCheckboxes(-1);
        int unchecked = checkboxDatabase.countCheckboxes(-2);

        allCountText.setText(Integer.toString(all));
        uncheckedCountText.setText(Integer.toString(unchecked));
    }

    /**
     * Called with true just before the options screen opens and with false from onResume. With
     * theming on, a themeIndex outside 0 to 9 matches no case and leaves the current image in
     * place.
     */
    private void updateCheckIcon(boolean show) {
        if (show) {
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    // In this pressed branch, theme indices 0 and 8 each have their own image and
                    // every other index shares one image.
                    case 0:
                        checkIcon.setImageResource(2131165451);
                        break;
                    case 1:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 2:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 3:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 4:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 5:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 6:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 7:
                        checkIcon.setImageResource(2131165449);
                        break;
                    case 8:
                        checkIcon.setImageResource(2131165450);
                        break;
                    case 9:
                        checkIcon.setImageResource(2131165449);
                        break;
                }
            } else {
                checkIcon.setImageResource(2131165452);
            }
        } else {
            // In the unpressed branch each theme index from 0 to 9 has a distinct image, and a
            // separate one is used when theming is off.
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        checkIcon.setImageResource(2131165439);
                        break;
                    case 1:
                        checkIcon.setImageResource(2131165440);
                        break;
                    case 2:
                        checkIcon.setImageResource(2131165441);
                        break;
                    case 3:
                        checkIcon.setImageResource(2131165442);
                        break;
                    case 4:
                        checkIcon.setImageResource(2131165443);
                        break;
                    case 5:
                        checkIcon.setImageResource(2131165444);
                        break;
                    case 6:
                        checkIcon.setImageResource(2131165445);
                        break;
                    case 7:
                        checkIcon.setImageResource(2131165446);
                        break;
                    case 8:
                        checkIcon.setImageResource(2131165447);
                        break;
                    case 9:
                        checkIcon.setImageResource(2131165448);
                        break;
                }
            } else {
                checkIcon.setImageResource(2131165438);
            }
        }
    }

    /**
     * Fetches the full list for the current noteType and forces a full rebind with
     * notifyDataSetChanged, then recomputes both counters. It runs after every filter change and
     * every successful child result.
     */
    private void refresh() {
        checkboxAdapter.setItems(checkboxDatabase.getCheckboxes(noteType));
        checkboxAdapter.notifyDataSetChanged();
        updateCounts();
    }

    /**
     * Clicking an item opens the editor for that item's id. onDataChanged only recomputes the
     * counters and does not reload the list.
     */
    private void setAdapterListener() {
        checkboxAdapter.setListener(new DailyNoteAdapter.ItemListener() {
            @Override
            public void onItemClick(int checkboxId) {
                Intent intent = new Intent(DailyNoteActivity.this, EditCheckboxActivity.class);
                intent.putExtra("checkboxId", checkboxId);
                // Request code 2 is handled in onActivityResult by a plain refresh.
                startActivityForResult(intent, 2);
                overridePendingTransition(2130771982, 0);
            }

            @Override
            public void onDataChanged() {
                updateCounts();
            }
        });
    }

    /**
     * Called before initViews, since it picks and sets the layout. initWindow runs before
     * setContentView, and the navigation bar color is set after the theme switch so one call
     * covers every themed layout.
     */
    private void applyTheme() {
        StatusBarHelper.initWindow(this);

        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    setContentView(NPFog.d(2145768075));
                    StatusBarHelper.setStatusBarColor(this, "#7e604a");
                    break;
                case 1:
                    setContentView(NPFog.d(2145768151));
                    StatusBarHelper.setStatusBarColor(this, "#f99b82");
                    break;
                case 2:
                    setContentView(NPFog.d(2145767937));
                    StatusBarHelper.setStatusBarColor(this, "#f5c571");
                    break;
                case 3:
                    setContentView(NPFog.d(2145767978));
                    StatusBarHelper.setStatusBarColor(this, "#59BA8F");
                    break;
                case 4:
                    setContentView(NPFog.d(2145768331));
                    StatusBarHelper.setStatusBarColor(this, "#7AAF83");
                    break;
                case 5:
                    setContentView(NPFog.d(2145768371));
                    StatusBarHelper.setStatusBarColor(this, "#84b2e3");
                    break;
                case 6:
                    setContentView(NPFog.d(2145768413));
                    StatusBarHelper.setStatusBarColor(this, "#6197DF");
                    break;
                case 7:
                    setContentView(NPFog.d(2145768197));
                    StatusBarHelper.setStatusBarColor(this, "#9B9CC8");
                    break;
                case 8:
                    setContentView(NPFog.d(2145768237));
                    StatusBarHelper.setStatusBarColor(this, "#858897");
                    break;
                case 9:
                    setContentView(NPFog.d(2145768282));
                    StatusBarHelper.setStatusBarColor(this, "#706961");
                    break;
            }
            NavBarUtils.applyThemeColor(this, 2131034903);
        } else {
            setContentView(NPFog.d(2145768018));
            StatusBarHelper.setStatusBarColor(this, "#161616");
            NavBarUtils.applyDefaultColor(this, 2131034902);
        }

        // The root view is looked up only after setContentView, so the insets apply to the layout
        // that was just chosen.
        EdgeToEdgeUtils.applyInsets(findViewById(NPFog.d(2145833768)));
    }

    /**
     * Stores the filter in the static field and in preferences, highlights the chosen row, greys
     * the other, then reloads. A value other than -1 or -2 is still saved and used for loading,
     * but both rows keep their previous styling.
     */
    private void selectNoteType(int type) {
        noteType = type;

        SharedPreferences.Editor ed = getSharedPreferences("SETTING", MODE_PRIVATE).edit();
        ed.putInt("DAILY_NOTE_TYPE", noteType).apply();
        ed.apply();

        // For the all-items filter, the unchecked row, label and icon get the neutral grey look,
        // and the all row takes the theme color.
        if (type == -1) {
            //         all selected

            uncheckedRow.setBackgroundColor(Color.parseColor("#d2d2d2"));
            uncheckedLabel.setTextColor(Color.parseColor("#d2d2d2"));
            uncheckedIcon.setImageResource(2131166020);

            // One theme color tints both the row background and the label text. With theming off,
            // a fixed color is used.
            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        allIcon.setImageResource(2131166009);
                        allRow.setBackgroundColor(Color.parseColor("#7e604a"));
                        allLabel.setTextColor(Color.parseColor("#7e604a"));
                        break;
                    case 1:
                        allIcon.setImageResource(2131166010);
                        allRow.setBackgroundColor(Color.parseColor("#f99b82"));
                        allLabel.setTextColor(Color.parseColor("#f99b82"));
                        break;
                    case 2:
                        allIcon.setImageResource(2131166011);
                        allRow.setBackgroundColor(Color.parseColor("#f5c571"));
                        allLabel.setTextColor(Color.parseColor("#f5c571"));
                        break;
                    case 3:
                        allIcon.setImageResource(2131166012);
                        allRow.setBackgroundColor(Color.parseColor("#59BA8F"));
                        allLabel.setTextColor(Color.parseColor("#59BA8F"));
                        break;
                    case 4:
                        allIcon.setImageResource(2131166016);
                        allRow.setBackgroundColor(Color.parseColor("#7AAF83"));
                        allLabel.setTextColor(Color.parseColor("#7AAF83"));
                        break;
                    case 5:
                        allIcon.setImageResource(2131166018);
                        allRow.setBackgroundColor(Color.parseColor("#84b2e3"));
                        allLabel.setTextColor(Color.parseColor("#84b2e3"));
                        break;
                    case 6:
                        allIcon.setImageResource(2131166019);
                        allRow.setBackgroundColor(Color.parseColor("#6197DF"));
                        allLabel.setTextColor(Color.parseColor("#6197DF"));
                        break;
                    case 7:
                        allIcon.setImageResource(2131166022);
                        allRow.setBackgroundColor(Color.parseColor("#9B9CC8"));
                        allLabel.setTextColor(Color.parseColor("#9B9CC8"));
                        break;
                    case 8:
                        allIcon.setImageResource(2131166023);
                        allRow.setBackgroundColor(Color.parseColor("#858897"));
                        allLabel.setTextColor(Color.parseColor("#858897"));
                        break;
                    case 9:
                        allIcon.setImageResource(2131166024);
                        allRow.setBackgroundColor(Color.parseColor("#706961"));
                        allLabel.setTextColor(Color.parseColor("#706961"));
                        break;
                }
            } else {
                allIcon.setImageResource(2131166015);
                allRow.setBackgroundColor(Color.parseColor("#98c663"));
                allLabel.setTextColor(Color.parseColor("#98c663"));
            }

        } else if (type == -2) {
//            unchecked selected

            allIcon.setImageResource(2131166020);
            allRow.setBackgroundColor(Color.parseColor("#d2d2d2"));
            allLabel.setTextColor(Color.parseColor("#d2d2d2"));

            if (ThemeSettings.enabled) {
                switch (MainActivity.themeIndex) {
                    case 0:
                        uncheckedIcon.setImageResource(2131166009);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#7e604a"));
                        uncheckedLabel.setTextColor(Color.parseColor("#7e604a"));
                        break;
                    case 1:
                        uncheckedIcon.setImageResource(2131166010);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#f99b82"));
                        uncheckedLabel.setTextColor(Color.parseColor("#f99b82"));
                        break;
                    case 2:
                        uncheckedIcon.setImageResource(2131166011);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#f5c571"));
                        uncheckedLabel.setTextColor(Color.parseColor("#f5c571"));
                        break;
                    case 3:
                        uncheckedIcon.setImageResource(2131166012);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#59BA8F"));
                        uncheckedLabel.setTextColor(Color.parseColor("#59BA8F"));
                        break;
                    case 4:
                        uncheckedIcon.setImageResource(2131166016);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#7AAF83"));
                        uncheckedLabel.setTextColor(Color.parseColor("#7AAF83"));
                        break;
                    case 5:
                        uncheckedIcon.setImageResource(2131166018);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#84b2e3"));
                        uncheckedLabel.setTextColor(Color.parseColor("#84b2e3"));
                        break;
                    case 6:
                        uncheckedIcon.setImageResource(2131166019);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#6197DF"));
                        uncheckedLabel.setTextColor(Color.parseColor("#6197DF"));
                        break;
                    case 7:
                        uncheckedIcon.setImageResource(2131166022);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#9B9CC8"));
                        uncheckedLabel.setTextColor(Color.parseColor("#9B9CC8"));
                        break;
                    case 8:
                        uncheckedIcon.setImageResource(2131166023);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#858897"));
                        uncheckedLabel.setTextColor(Color.parseColor("#858897"));
                        break;
                    case 9:
                        uncheckedIcon.setImageResource(2131166024);
                        uncheckedRow.setBackgroundColor(Color.parseColor("#706961"));
                        uncheckedLabel.setTextColor(Color.parseColor("#706961"));
                        break;
                }
            } else {
                uncheckedIcon.setImageResource(2131166015);
                uncheckedRow.setBackgroundColor(Color.parseColor("#98c663"));
                uncheckedLabel.setTextColor(Color.parseColor("#98c663"));
            }
        }

        // Runs after the new value is saved, so the query uses the filter just selected.
        refresh();
    }

    /**
     * Dispatches on the clicked view's id. Tapping the row that is already selected saves the same
     * value again and reloads the list.
     */
    public void btnClick(View v) {
        if (v.getId() == R.id.btn_back) {
            if (clickGuard.isAllowed()) finish();
        } else if (v.getId() == R.id.btn_add_checkbox) {
            if (clickGuard.isAllowed()) {
                Intent addIntent = new Intent(DailyNoteActivity.this, AddCheckboxActivity.class);
                // The filter value, -1 or -2, is what the add screen receives as "noteId".
                addIntent.putExtra("noteId", noteType);
                startActivityForResult(addIntent, 1);
                overridePendingTransition(2130771982, 0);
            }
        } else if (v.getId() == R.id.checkboxOption) {
            if (clickGuard.isAllowed()) {
                // Shows the pressed icon before leaving; onResume puts the unpressed one back when
                // this screen returns to the foreground.
                updateCheckIcon(true);
                Intent optIntent = new Intent(DailyNoteActivity.this, SelectCheckboxActivity.class);
                optIntent.putExtra("noteId", noteType);
                startActivityForResult(optIntent, 3);
                overridePendingTransition(2130771982, 0);
            }
        } else if (v.getId() == R.id.group_note_all) {
            selectNoteType(-1);
        } else if (v.getId() == R.id.group_note_unchecked) {
            selectNoteType(-2);
        }
    }

    /**
     * Called by the adapter through DragStartListener. Relies on itemTouchHelper having been
     * attached in initViews.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        itemTouchHelper.startDrag(holder);
    }

    /**
     * Results other than RESULT_OK are ignored. Codes 1 (add) and 2 (edit) just reload. Code 3
     * reads the "type" extra: "delete" and "unCheck" each run a bulk operation and then reload,
     * and any other string changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {
                refresh();

            } else if (requestCode == 2) {
                refresh();
            } else if (requestCode == 3) {
                String optType = data.getStringExtra("type");
                if (optType.equals("delete")) {
                    // The scope of the bulk operation follows the current filter; with the
                    // unchecked filter selected this calls deleteCheckboxes(-2).
                    checkboxDatabase.deleteCheckboxes(noteType);
                    refresh();
                } else if (optType.equals("unCheck")) {
                    checkboxDatabase.uncheckAll(noteType);
                    refresh();
                }
            }
        }
    }

    /**
     * The order matters: applyTheme sets the layout, initViews needs that layout, and
     * setAdapterListener needs the adapter that initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        initViews();
        setAdapterListener();
    }

    /**
     * Also runs right after onCreate on first display, so the icon always starts in its unpressed
     * state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateCheckIcon(false);
    }
}
