/*
 * Builds the note search screen. onCreate sets the themed layout, then looks up the views and
 * creates the adapter and NoteDao, then attaches the text watcher and the result click listener.
 * That order matters: view lookups need the content view, and the listeners need the input and the
 * adapter to exist. Each edit and each onResume runs updateSearch, which reads the input, asks
 * NoteDao for matches and replaces the adapter's rows along with the query used for highlighting.
 */
package notizen.basic.notes.notas.note.notepad.calendar.search;

import util.ThemeSettings;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.data.NoteDao;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.main.webLink.NoteActivity;
import notizen.basic.notes.notas.note.notepad.ui.MyEditTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

import np.NPFog;

/**
 * Search screen: each edit of the input reruns the note search, and tapping a result opens that
 * note in NoteActivity.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Created once in initViews and queried again by updateSearch on every non-empty input.
     */
    private NoteDao searcher;

    private SearchResultAdapter adapter;
    private MyEditTextView searchInput;
    private LinearLayout emptyView;
    /**
     * The input text last read by updateSearch, which also hands it to the adapter for
     * highlighting.
     */
    private String query;

    /**
     * Checked before each result tap opens a note.
     */
    private ClickGuard clickGuard;


    /**
     * Must run after applyTheme has called setContentView, because findViewById looks only in the
     * current content view.
     */
    private void initViews() {
        clickGuard = new ClickGuard();
        searchInput = findViewById(NPFog.d(2145833880));
        emptyView = findViewById(NPFog.d(2145833517));

        adapter = new SearchResultAdapter();
        searcher = new NoteDao(this);

        RecyclerView recyclerView = findViewById(NPFog.d(2145833117));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Gives the input focus as soon as the screen opens.
        searchInput.requestFocus();
    }

    /**
     * afterTextChanged also fires for setText calls made in code, so btnCancel's setText("")
     * refreshes the list as well.
     */
    private void addTextWatcher() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSearch();
            }
        });
    }

    /**
     * The input's text is read at call time rather than from the watcher's Editable, so onResume
     * can call this with no edit at all.
     */
    private void updateSearch() {
        query = searchInput.getText().toString();

        // An empty input, for example after deleting the only typed "a", clears the rows and
        // returns before NoteDao is queried.
        if (query.equals("")) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.INVISIBLE);
            return;
        }

        emptyView.setVisibility(View.VISIBLE);
        // setItems does not notify on its own, so the next line is needed for RecyclerView to
        // redraw.
        adapter.setItems(searcher.searchNotes(query), query);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run after initViews, since both steps use searchInput and adapter.
     */
    private void setupSearch() {
        addTextWatcher();
        setupAdapterClicks();
    }

    /**
     * The listener receives a note id rather than a position, and the current input text goes
     * along as the "search" extra.
     */
    private void setupAdapterClicks() {
        adapter.setClickListener(new SearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int noteId) {
                // Opens nothing when clickGuard.isAllowed() returns false.
                if (!clickGuard.isAllowed()) return;
                Intent intent = new Intent(SearchActivity.this, NoteActivity.class);
                intent.putExtra("noteId", noteId);
                intent.putExtra("search", searchInput.getText().toString());
                startActivity(intent);
                // Slides the note screen in from the right; 0 sets no exit animation for this
                // screen.
                overridePendingTransition(R.anim.slide_from_right, 0);
            }
        });
    }


    /**
     * Sets the content view, so it must come before any findViewById. When ThemeSettings.enabled
     * is set, themeIndex 0 to 9 each picks a layout and a status bar colour; any other index
     * matches no case and sets no layout.
     */
    private void applyTheme() {
       StatusBarHelper.initWindow(this);
        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    setContentView(NPFog.d(2145768091));
                    StatusBarHelper.setStatusBarColor(this, "#7e604a");
                    break;
                case 1:
                    setContentView(NPFog.d(2145768167));
                    StatusBarHelper.setStatusBarColor(this, "#f99b82");
                    break;
                case 2:
                    setContentView(NPFog.d(2145767953));
                    StatusBarHelper.setStatusBarColor(this, "#f5c571");
                    break;
                case 3:
                    setContentView(NPFog.d(2145767994));
                    StatusBarHelper.setStatusBarColor(this, "#59BA8F");
                    break;
                case 4:
                    setContentView(NPFog.d(2145768347));
                    StatusBarHelper.setStatusBarColor(this, "#7AAF83");
                    break;
                case 5:
                    setContentView(NPFog.d(2145768387));
                    StatusBarHelper.setStatusBarColor(this, "#84b2e3");
                    break;
                case 6:
                    setContentView(NPFog.d(2145768429));
                    StatusBarHelper.setStatusBarColor(this, "#6197DF");
                    break;
                case 7:
                    setContentView(NPFog.d(2145768213));
                    StatusBarHelper.setStatusBarColor(this, "#9B9CC8");
                    break;
                case 8:
                    setContentView(NPFog.d(2145768253));
                    StatusBarHelper.setStatusBarColor(this, "#858897");
                    break;
                case 9:
                    setContentView(NPFog.d(2145768298));
                    StatusBarHelper.setStatusBarColor(this, "#706961");
                    break;
            }
        } else {
            // With themes turned off, one dark layout is used with a #161616 status bar.
            setContentView(NPFog.d(2145768036));
            StatusBarHelper.setStatusBarColor(this, "#161616");
        }
    }

    /**
     * Back closes the screen. Cancel empties the input, and the text watcher then clears the
     * results.
     */
    public void btnClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        } else if (view.getId() == R.id.btnCancel) {
            searchInput.setText("");
        }
    }

    /**
     * applyTheme, initViews and setupSearch must run in this order; see each method for the
     * reason.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme();
        initViews();
        setupSearch();
    }


    /**
     * Also runs right after onCreate, so results are rebuilt from NoteDao each time the screen is
     * shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateSearch();
    }


}
