/*
 * Shows one stored note for reading, with a layout and icons that follow the theme, search
 * highlighting, favorite, category, password, font size and text color controls, and paging to the
 * neighbouring note. onCreate applies the theme layout, binds the views and the ad state, loads
 * the note from NoteDao, and then wires the listeners. Actions that need another screen use
 * startActivityForResult and are finished in onActivityResult by request code. Banner and
 * interstitial ads are set up only for users without premium, without a subscription and without a
 * running ad-free period. A loaded interstitial is shown before leaving or paging, and the pending
 * move is kept in two flags that the ad callbacks read. Scroll position per note and several
 * display settings are kept in the SETTING shared preferences.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import util.BannerPolicy;
import util.EdgeToEdgeUtils;
import util.FontSizeUtils;
import util.NavBarUtils;
import util.ThemeSettings;

import base.BaseActivity;
import common.ConsentChecker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import data.CategoryHelper;
import app.notes.data.NoteDao;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.category.selectCategory.SelectCategoryActivity;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.note.EditNoteActivity;
import notizen.basic.notes.notas.note.notepad.note.FontSettingActivity;
import notizen.basic.notes.notas.note.notepad.note.NoteSearchActivity;
import notizen.basic.notes.notas.note.notepad.note.SelectNoteMoreActivity;
import notizen.basic.notes.notas.note.notepad.note.more.NoteInformationActivity;
import notizen.basic.notes.notas.note.notepad.note.password.RegisterPasswordActivity;
import notizen.basic.notes.notas.note.notepad.note.password.RemovePasswordActivity;
import notizen.basic.notes.notas.note.notepad.calendar.search.HighlightTask;
import notizen.basic.notes.notas.note.notepad.calendar.search.SetSpannableTask;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;

import np.NPFog;

import model.Note;

import task.AdVisibilityTask;
import task.ScrollRestoreTask;
import task.TouchForwarder;

public class NoteActivity extends BaseActivity {

    /**
     * Throttles repeated taps on the guarded buttons in btnClick; isAllowed is checked before each
     * of those actions runs.
     */
    private ClickGuard clickGuard;
    private NoteDao noteDatabase;
    /**
     * In-memory copy of the displayed note. Favorite, category and password removal are written
     * here and through noteDatabase, so the screen and storage agree.
     */
    private Note currentNote;
    /**
     * Id of the note on screen, read from the noteId extra (0 when absent). It is reassigned when
     * paging or after trashing, and it is the suffix of the NoteScroll preference key.
     */
    private int noteId;
    /**
     * Start offsets in the content text of each match of the last search term, in ascending order,
     * as filled by findMatches.
     */
    private List searchMatches = new ArrayList<>();
    /**
     * Position in searchMatches of the match last scrolled to. It is -1 until a search finds
     * something, and search_prev and search_next wrap it modulo the list size.
     */
    private int searchMatchIndex = -1;
    private CategoryHelper categoryHelper;
    /**
     * Note list for -2 and the current note's index in it. navigateToNote refreshes both and
     * goToNextNote/goToPreviousNote read them; the trash branch of onActivityResult also reuses
     * the index.
     */
    private ArrayList noteList;
    private int currentNoteIndex;
    /**
     * Set just before the interstitial is shown from navigateToNote, so the ad callbacks page back
     * or forward instead of closing the screen.
     */
    private boolean previousAfterAd = false;
    private boolean nextAfterAd = false;
    /**
     * Limits goToNextNote/goToPreviousNote to one reload-and-retry after an
     * IndexOutOfBoundsException for the life of this activity; no shown code resets it.
     */
    private boolean noMoreNotesShown = false;
    /**
     * Non-null only between a successful load in countInterstitialAd and the ad's dismissal or
     * failure to show. Back and paging check it to decide whether to show an ad first.
     */
    private InterstitialAd interstitialAd;
    private LinearLayout toolbarLayout;
    /**
     * Built in setupGestureDetector; forwardTouch hands motion events to it.
     */
    private GestureDetector gestureDetector;

    private ScrollView scrollView;
    private MyTextView titleView;
    private MyTextView contentView;
    private MyTextView categoryView;
    private MyTextView dateView;
    private ImageView passwordIcon;
    private ImageView starIcon;
    private ImageView moreIcon;
    private LinearLayout adContainer;
    private AdView bannerAdView;
    private MyTextView searchQueryView;

    private LinearLayout leftToolbar;
    private LinearLayout rightToolbar;
    private LinearLayout searchBar;
    private LinearLayout textSettingsPanel;
    private ImageView colorButtonFirst;
    private ImageView colorButtonSecond;
    private ImageView colorButtonThird;
    /**
     * Tracks whether the color panel is open. btnClick changes the panel's visibility and this
     * flag together, so the next toggle reads the right state.
     */
    private boolean textSettingsVisible;

    private LinearLayout    fontSizePanel;
    private ImageView       fontSizeButtonFirst;
    private ImageView       fontSizeButtonSecond;
    private ImageView       fontSizeButtonThird;
    private ImageView       fontSizeButtonFourth;
    private ImageView       fontSizeButtonFifth;
    private ImageView       fontSizeButtonSixth;
    /**
     * Same bookkeeping as textSettingsVisible, for the font size panel.
     */
    private boolean         fontSizePanelVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setupTheme sets the content view that initViews looks up views in,
        // loadNote needs those views and noteDatabase, and setupListeners attaches to views that
        // must already be bound.
        setupTheme();
        initViews();
        loadNote();
        setupListeners();
    }

    /**
     * When ThemeSettings.enabled is on, picks one of ten colored layouts by
     * MainActivity.themeIndex, each with its own status bar color. Otherwise it uses the basic
     * layout with a dark status bar and the default nav bar color. setContentView must run here,
     * before any findViewById in initViews.
     */
    private void setupTheme() {
        //apply theme
        StatusBarHelper.initWindow(this);
        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    setContentView(R.layout.activity_note_orange);
                    StatusBarHelper.setStatusBarColor(this, "#7e604a");
                    break;
                case 1:
                    setContentView(R.layout.activity_note_red);
                    StatusBarHelper.setStatusBarColor(this, "#f99b82");
                    break;
                case 2:
                    setContentView(R.layout.activity_note_yellow);
                    StatusBarHelper.setStatusBarColor(this, "#f5c571");
                    break;
                case 3:
                    setContentView(R.layout.activity_note_green1);
                    StatusBarHelper.setStatusBarColor(this, "#59BA8F");
                    break;
                case 4:
                    setContentView(R.layout.activity_note_green2);
                    StatusBarHelper.setStatusBarColor(this, "#7AAF83");
                    break;
                case 5:
                    setContentView(R.layout.activity_note_blue1);
                    StatusBarHelper.setStatusBarColor(this, "#84b2e3");
                    break;
                case 6:
                    setContentView(R.layout.activity_note_blue2);
                    StatusBarHelper.setStatusBarColor(this, "#6197DF");
                    break;
                case 7:
                    setContentView(R.layout.activity_note_purple1);
                    StatusBarHelper.setStatusBarColor(this, "#9B9CC8");
                    break;
                case 8:
                    setContentView(R.layout.activity_note_purple2);
                    StatusBarHelper.setStatusBarColor(this, "#858897");
                    break;
                case 9:
                    setContentView(R.layout.activity_note_brown);
                    StatusBarHelper.setStatusBarColor(this, "#706961");
                    break;
            }
            // The nav bar color is applied once, after the switch, for every themed layout.
            NavBarUtils.applyThemeColor(this, R.color.theme_nav_bar);
        } else {
            setContentView(R.layout.activity_note_basic);
            StatusBarHelper.setStatusBarColor(this, "#161616");
            NavBarUtils.applyDefaultColor(this, R.color.white);
        }

        // Insets are applied to the view whose id NPFog.d returns. This runs after whichever
        // layout was set, so the lookup works in both branches.
        EdgeToEdgeUtils.applyInsets(this.findViewById(NPFog.d(2145833768)));
    }

    /**
     * Binds every view field, creates the helpers, and decides whether this screen shows ads at
     * all.
     */
    private void initViews() {
        // A missing extra yields 0, and loadNote then passes that id to noteDatabase.getNote.
        noteId = getIntent().getIntExtra("noteId", 0);
        clickGuard = new ClickGuard();
        categoryHelper = new CategoryHelper(this);
        noteDatabase = new NoteDao(this);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        scrollView = findViewById(R.id.note_scroll_view);
        adContainer = findViewById(R.id.ad_view_container_note);

        titleView = findViewById(R.id.note_title_text_view);
        contentView = findViewById(R.id.note_content_text_view);
        categoryView = findViewById(R.id.note_category_text_view);
        dateView = findViewById(R.id.note_date_text_view);
        passwordIcon = findViewById(R.id.note_password_image_view);
        starIcon = findViewById(R.id.note_star_image_view);
        moreIcon = findViewById(R.id.note_more_image_view);
        textSettingsPanel = findViewById(R.id.text_settings_layout);
        leftToolbar = findViewById(R.id.left_toolbar_layout);
        rightToolbar = findViewById(R.id.right_toolbar_layout);
        searchBar = findViewById(R.id.search_bar);
        searchQueryView = findViewById(R.id.search_query_text_view);

        colorButtonFirst = findViewById(R.id.color_button_first_image_view);
        colorButtonSecond = findViewById(R.id.color_button_second_image_view);
        colorButtonThird = findViewById(R.id.color_button_third_image_view);

        fontSizePanel           = findViewById(R.id.font_size_layout);
        fontSizeButtonFirst     = findViewById(R.id.text_size_button_first);
        fontSizeButtonSecond    = findViewById(R.id.text_size_button_second);
        fontSizeButtonThird     = findViewById(R.id.text_size_button_third);
        fontSizeButtonFourth    = findViewById(R.id.text_size_button_fourth);
        fontSizeButtonFifth     = findViewById(R.id.text_size_button_fifth);
        fontSizeButtonSixth     = findViewById(R.id.text_size_button_sixth);

        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        boolean isPremium = sharedPreferences.getBoolean("isPremium", false);
        boolean isSubscription = sharedPreferences.getBoolean("IS_SUBSCRIPTION", false);
        long endFreeAdsTime = sharedPreferences.getLong("endFreeAdsTime", 0);

        // Ads run only when neither the premium nor the subscription flag is set and the current
        // time has reached endFreeAdsTime. With the default of 0, the time test always passes.
        if (!isPremium && !isSubscription && System.currentTimeMillis() >= endFreeAdsTime) {
            // The banner is created in code and added to adContainer. A load failure hides the
            // whole container, so no empty strip is left.
            bannerAdView = new AdView(this);
            bannerAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adContainer.setVisibility(View.GONE);
                }
            });
            bannerAdView.setAdUnitId(getString(R.string.AD_UNIT_ID_BANNER));
            adContainer.addView(bannerAdView);
            bannerAdView.setAdSize(AdSize.BANNER);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAdView.loadAd(adRequest);
            // Interstitial counting runs only with consent. Without it, interstitialAd stays null
            // and back and paging act at once.
            if (ConsentChecker.isConsented(this)) countInterstitialAd();
        } else {
            // Ad-free users never get a banner, so bannerAdView stays null and every later banner
            // call is skipped by its null check.
            adContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Registers the back handling, the touch forwarding on the content, the double-tap detector
     * and the toolbar toggle that follows scrolling.
     */
    private void setupListeners() {
        // 뒤로가기 버튼 클릭 listener
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back shows a loaded interstitial first. Its dismiss or failure callback then
                // calls closeNote, because neither paging flag is set. Without an ad, closeNote
                // runs at once.
                if (interstitialAd != null) {
                    interstitialAd.show(NoteActivity.this);
                } else {
                    closeNote();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        setupTouchListener();
        setupGestureDetector();

        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The toolbar is hidden while the content sits at the very top and shown once it
                // is scrolled. The visibility checks avoid setting the same state again on every
                // scroll event.
                if (scrollY == 0 && toolbarLayout.getVisibility() != View.GONE) {
                    toolbarLayout.setVisibility(View.GONE);
                } else if (scrollY != 0 && toolbarLayout.getVisibility() != View.VISIBLE) {
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void scheduleScrollRestore() {
        // Posting to contentView's message queue delays the ScrollRestoreTask until the queued
        // work ahead of it, including the pending layout, has run.
        contentView.post(new ScrollRestoreTask(this));
    }

    /**
     * Fills all views from the stored note for noteId and sets the icons and toolbars. It is also
     * rerun after editing and after trashing, when noteId may point at a different note.
     */
    private void loadNote() {

        //get current note information
        currentNote = noteDatabase.getNote(noteId);

        // A null title leaves the previous text in place, while an empty one shows the "No title"
        // placeholder.
        if (currentNote.getTitle() != null) {
            if (currentNote.getTitle().equals("")) {
                titleView.setText("No title");
            } else {
                titleView.setText(currentNote.getTitle());
            }
        }

        if (currentNote.getContent() != null) {
            contentView.setText(currentNote.getContent());
        }

        if (currentNote.getCategory() != 0) {
            String categoryName = categoryHelper.getCategoryName(currentNote.getCategory());
            categoryView.setText(categoryName);
        } else {
            categoryView.setText(getString(R.string.NO_CATEGORY));
        }
        // This check runs after the category lookup, so category -2 overrides the looked-up name
        // with the trash label.
        if (currentNote.getCategory() == -2) {
            categoryView.setText(getText(R.string.TRASH));
        }

        // Characters 0–3, 5–6 and 8–9 become year, month and day, joined by dots. The stored time
        // must be at least ten characters long, with one separator after the year and one after
        // the month, or substring throws.
        String dateTime = currentNote.getCreatedTime();
        String year = dateTime.substring(0, 4);
        String month = dateTime.substring(5, 7);
        String day = dateTime.substring(8, 10);
        dateView.setText(year + "." + month + "." + day);

        // A non-empty password switches the lock icon to its hidden variant and hides both side
        // toolbars. getPassword must not return null here, since equals is called on it.
        if (!currentNote.getPassword().equals("")) {
            updatePasswordIcon(true);
            leftToolbar.setVisibility(View.GONE);
            rightToolbar.setVisibility(View.GONE);
        } else {
            updatePasswordIcon(false);
            leftToolbar.setVisibility(View.VISIBLE);
            rightToolbar.setVisibility(View.VISIBLE);
        }

        if (currentNote.isFavorite()) {
            updateStarIcon(true);
        } else {
            updateStarIcon(false);
        }

        //highlight search word
        String searchWord = getIntent().getStringExtra("search");
        // A non-empty search extra from the caller highlights that term. Otherwise an
        // AdVisibilityTask is queued on scrollView.
        if (searchWord != null && !searchWord.equals("")) {
            highlightSearch(searchWord);
        } else {
            scrollView.post(new AdVisibilityTask(this));
        }
    }

    /**
     * Chooses the lock icon for the current theme: the hidden variant when the note has a
     * password, the plain one otherwise, and gray icons when theming is off. A themeIndex outside
     * 0–9 leaves the icon unchanged.
     */
    private void updatePasswordIcon(boolean hidden) {
        if (hidden) {
            if (!ThemeSettings.enabled) {
                passwordIcon.setImageResource(R.drawable.ic_password_hidden_gray);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_orange);
                        break;
                    case 1:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_red);
                        break;
                    case 2:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_yellow);
                        break;
                    case 3:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_green1);
                        break;
                    case 4:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_green2);
                        break;
                    case 5:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_blue1);
                        break;
                    case 6:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_blue2);
                        break;
                    case 7:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_purple1);
                        break;
                    case 8:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_purple2);
                        break;
                    case 9:
                        passwordIcon.setImageResource(R.drawable.ic_password_hidden_brown);
                        break;
                }
            }
        } else {
            if (!ThemeSettings.enabled) {
                passwordIcon.setImageResource(R.drawable.ic_password_gray);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        passwordIcon.setImageResource(R.drawable.ic_password_orange);
                        break;
                    case 1:
                        passwordIcon.setImageResource(R.drawable.ic_password_red);
                        break;
                    case 2:
                        passwordIcon.setImageResource(R.drawable.ic_password_yellow);
                        break;
                    case 3:
                        passwordIcon.setImageResource(R.drawable.ic_password_green1);
                        break;
                    case 4:
                        passwordIcon.setImageResource(R.drawable.ic_password_green2);
                        break;
                    case 5:
                        passwordIcon.setImageResource(R.drawable.ic_password_blue1);
                        break;
                    case 6:
                        passwordIcon.setImageResource(R.drawable.ic_password_blue2);
                        break;
                    case 7:
                        passwordIcon.setImageResource(R.drawable.ic_password_purple1);
                        break;
                    case 8:
                        passwordIcon.setImageResource(R.drawable.ic_password_purple2);
                        break;
                    case 9:
                        passwordIcon.setImageResource(R.drawable.ic_password_brown);
                        break;
                }
            }
        }
    }

    /**
     * Uses the same per-theme selection as updatePasswordIcon, with a filled star for a favorite
     * and a blank one otherwise.
     */
    private void updateStarIcon(boolean starIconClicked) {
        if (starIconClicked) {
            if (!ThemeSettings.enabled) {
                starIcon.setImageResource(R.drawable.ic_note_star_filled_gray);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_orange);
                        break;
                    case 1:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_red);
                        break;
                    case 2:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_yellow);
                        break;
                    case 3:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_green1);
                        break;
                    case 4:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_green2);
                        break;
                    case 5:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_blue1);
                        break;
                    case 6:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_blue2);
                        break;
                    case 7:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_purple1);
                        break;
                    case 8:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_purple2);
                        break;
                    case 9:
                        starIcon.setImageResource(R.drawable.ic_note_star_filled_brown);
                        break;
                }
            }
        } else {
            if (!ThemeSettings.enabled) {
                starIcon.setImageResource(R.drawable.ic_note_star_blank_gray);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_orange);
                        break;
                    case 1:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_red);
                        break;
                    case 2:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_yellow);
                        break;
                    case 3:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_green1);
                        break;
                    case 4:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_green2);
                        break;
                    case 5:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_blue1);
                        break;
                    case 6:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_blue2);
                        break;
                    case 7:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_purple1);
                        break;
                    case 8:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_purple2);
                        break;
                    case 9:
                        starIcon.setImageResource(R.drawable.ic_note_star_blank_brown);
                        break;
                }
            }
        }
    }

    /**
     * Switches the more icon to its expanded look while SelectNoteMoreActivity is open, and
     * onResume sets it back. The expanded icons are shared: index 0 uses black, 8 uses its own,
     * and every other theme uses white.
     */
    private void updateMoreIcon(boolean expanded) {
        if (expanded) {
            if (!ThemeSettings.enabled) {
                moreIcon.setImageResource(R.drawable.ic_note_more_gray_expaned);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        moreIcon.setImageResource(R.drawable.ic_note_more_black_expaned);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 9:
                        moreIcon.setImageResource(R.drawable.ic_note_more_white_expaned);
                        break;
                    case 8:
                        moreIcon.setImageResource(R.drawable.ic_note_more_purple2_expaned);
                        break;
                }
            }
        } else {
            if (!ThemeSettings.enabled) {
                moreIcon.setImageResource(R.drawable.ic_note_more_gray);
            } else {
                switch (MainActivity.themeIndex) {
                    case 0:
                        moreIcon.setImageResource(R.drawable.ic_note_more_black);
                        break;
                    case 1:
                        moreIcon.setImageResource(R.drawable.ic_note_more_red);
                        break;
                    case 2:
                        moreIcon.setImageResource(R.drawable.ic_note_more_yellow);
                        break;
                    case 3:
                        moreIcon.setImageResource(R.drawable.ic_note_more_green);
                        break;
                    case 4:
                        moreIcon.setImageResource(R.drawable.ic_note_more_green2);
                        break;
                    case 5:
                        moreIcon.setImageResource(R.drawable.ic_note_more_ocean);
                        break;
                    case 6:
                        moreIcon.setImageResource(R.drawable.ic_note_more_blue);
                        break;
                    case 7:
                        moreIcon.setImageResource(R.drawable.ic_note_more_purple1);
                        break;
                    case 8:
                        moreIcon.setImageResource(R.drawable.ic_note_more_purple2);
                        break;
                    case 9:
                        moreIcon.setImageResource(R.drawable.ic_note_more_brown);
                        break;
                }
            }
        }
    }

    /**
     * Single click handler for all buttons, dispatched by view id, with the signature Android
     * requires for an onClick attribute in layout XML. The first else-if chain covers note actions
     * and panels. The later independent ifs handle paging, scroll-to-top and the search bar.
     */
    public void btnClick(View view) {

        if (view.getId() == R.id.after_write_txt_btn) {

            // Only edit, back, category, more and password pass through clickGuard. The star,
            // panel, search and size buttons act on every click.
            if (!clickGuard.isAllowed()) return;
            // Position 0 opens the editor at the start of the text; a double tap passes the
            // content's selection start instead.
            openEditor(0);

        } else if (view.getId() == R.id.back_btn) {

            if (!clickGuard.isAllowed()) return;
            // Mirrors the back callback, so the on-screen back button and system back behave the
            // same way.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                closeNote();
            }

        } else if (view.getId() == R.id.category_btn) {

            if (!clickGuard.isAllowed()) return;
            Intent intent = new Intent(this, SelectCategoryActivity.class);
            // isNote 1 and the current category are sent along. The chosen id comes back under
            // categoryId and is handled in onActivityResult request 2.
            intent.putExtra("isNote", 1);
            intent.putExtra("categoryId", currentNote.getCategory());
            startActivityForResult(intent, 2);

        } else if (view.getId() == R.id.more_btn) {

            if (!clickGuard.isAllowed()) return;
            // The icon shows as expanded before the sheet opens. onResume restores it when this
            // screen comes back to the front.
            updateMoreIcon(true);
            Intent intent = new Intent(this, SelectNoteMoreActivity.class);
            startActivityForResult(intent, 3);
            overridePendingTransition(R.anim.slide_in_up_more, 0);

        } else if (view.getId() == R.id.password_btn) {

            if (!clickGuard.isAllowed()) return;
            // With no password, the register screen is opened and given noteId. Otherwise the
            // removal screen opens, and its result clears the password in onActivityResult request
            // 5.
            if (currentNote.getPassword().equals("")) {
                Intent intent = new Intent(this, RegisterPasswordActivity.class);
                intent.putExtra("noteId", noteId);
                startActivityForResult(intent, 4);
                overridePendingTransition(R.anim.slide_in_up_more, 0);
            } else {
                Intent intent = new Intent(this, RemovePasswordActivity.class);
                startActivityForResult(intent, 5);
                overridePendingTransition(R.anim.slide_in_up_more, 0);
            }
        } else if (view.getId() == R.id.star_btn) {

            // Toggles the favorite in memory, in noteDatabase and on the icon together, with no
            // click guard.
            if (currentNote.isFavorite()) {
                //unfavorite
                currentNote.setFavorite(false);
                noteDatabase.setFavorite(noteId, false);
                updateStarIcon(false);
            } else {
                //favorite
                currentNote.setFavorite(true);
                noteDatabase.setFavorite(noteId, true);
                updateStarIcon(true);
            }

        } else if (view.getId() == R.id.text_writing_btn) {

            // Opening the color panel closes the font size panel first, so at most one of the two
            // is open.
            fontSizePanel.setVisibility(View.GONE);
            fontSizePanelVisible = false;


            if (textSettingsVisible) {
                textSettingsPanel.setVisibility(View.GONE);
                textSettingsVisible = false;
            } else {
                textSettingsPanel.setVisibility(View.VISIBLE);
                textSettingsVisible = true;

                // The stored NOTE_TEXT_COLOR index, 0 by default, marks the current choice when
                // the panel opens.
                SharedPreferences sharedPreferences = getSharedPreferences("SETTING", MODE_PRIVATE);
                int colorIndex = sharedPreferences.getInt("NOTE_TEXT_COLOR", 0);
                updateColorSelection(colorIndex);
            }

        } else if (view.getId() == R.id.text_size_btn) {

            // Same rule in the other direction: the size panel closes the color panel first.
            textSettingsPanel.setVisibility(View.GONE);
            textSettingsVisible = false;


            if (fontSizePanelVisible) {
                fontSizePanel.setVisibility(View.GONE);
                fontSizePanelVisible = false;
            } else {
                fontSizePanel.setVisibility(View.VISIBLE);
                fontSizePanelVisible = true;

                // selectFontSize also saves the size it is given, so opening the panel writes back
                // the value just read.
                selectFontSize(FontSizeUtils.getFontSize(this));
            }

        } else if (view.getId() == R.id.color_black_btn) {

            // Each color button stores index 0, 1 or 2 and applies it at once.
            saveTextColor(0);

        } else if (view.getId() == R.id.color_white_btn) {

            saveTextColor(1);

        } else if (view.getId() == R.id.color_gray_btn) {

            saveTextColor(2);

        } else if (view.getId() == R.id.search_btn) {

            // The search screen returns its term under noteSearch, handled in onActivityResult
            // request 6.
            Intent intent = new Intent(this, NoteSearchActivity.class);
            startActivityForResult(intent, 6);
            overridePendingTransition(R.anim.slide_in_up_more, 0);

        } else if (view.getId() == R.id.text_size_button_first) {

            // Each size button stores and marks its size through selectFontSize, then applies it
            // to the content through applyTextSize.
            selectFontSize(1);
            applyTextSize(1);

        } else if (view.getId() == R.id.text_size_button_second) {

            selectFontSize(2);
            applyTextSize(2);

        } else if (view.getId() == R.id.text_size_button_third) {

            selectFontSize(3);
            applyTextSize(3);

        } else if (view.getId() == R.id.text_size_button_fourth) {

            selectFontSize(4);
            applyTextSize(4);

        } else if (view.getId() == R.id.text_size_button_fifth) {

            selectFontSize(5);
            applyTextSize(5);

        } else if (view.getId() == R.id.text_size_button_sixth) {

            selectFontSize(6);
            applyTextSize(6);

        }

        //click previous and next page button
        if (view.getId() == R.id.previous_page_btn || view.getId() == R.id.next_page_btn) {
            // Paging passes the clicked id, and navigateToNote uses it to pick the direction.
            navigateToNote(view.getId());
        }

        if (view.getId() == R.id.go_to_top_btn) {
            scrollView.smoothScrollTo(0, 0);
        }

        //click search toolbar button
        if (view.getId() == R.id.search_close_btn) {
            // Closing search restores the plain title and content text, which drops the highlight
            // spans. searchMatches keeps its last contents.
            searchBar.setVisibility(View.GONE);
            if (currentNote.getTitle() != null) {
                if (currentNote.getTitle().equals("")) {
                    titleView.setText("No title");
                } else {
                    titleView.setText(currentNote.getTitle());
                }
            }
            if (currentNote.getContent() != null) {
                contentView.setText(currentNote.getContent());
            }
        } else if (view.getId() == R.id.search_prev) {
            if (searchMatches.size() > 0) {
                // Steps back with wrap-around. With 3 matches and index 0, (0 - 1 + 3) % 3 = 2,
                // the last match. Adding the size first keeps the value from going negative.
                searchMatchIndex = (searchMatchIndex - 1 + searchMatches.size()) % searchMatches.size();
                scrollToOffset((int) searchMatches.get(searchMatchIndex));
            }
        } else if (view.getId() == R.id.search_next) {
            if (searchMatches.size() > 0) {
                // Steps forward with wrap-around. With 3 matches and index 2, (2 + 1) % 3 = 0, the
                // first match.
                searchMatchIndex = (searchMatchIndex + 1) % searchMatches.size();
                scrollToOffset((int) searchMatches.get(searchMatchIndex));
            }
        }
    }

    /**
     * Starts EditNoteActivity for this note with a cursor position. Request code 1 makes
     * onActivityResult reload the note after a confirmed edit.
     */
    private void openEditor(int position) {
        Intent intent = new Intent(NoteActivity.this, EditNoteActivity.class);
        intent.putExtra("noteId", noteId);
        intent.putExtra("selectedPosition", position);
        startActivityForResult(intent, 1);
    }

    /**
     * Reloads the note list for -2, finds the current note's index by id, and then pages either at
     * once or after the interstitial. previous_page_btn goes back and any other id goes forward.
     */
    private void navigateToNote(int action) {
        noteList = noteDatabase.getNoteList(-2);
        for (int i = 0; i < noteList.size(); i++) {
            if (currentNote.getId() == ((Note) noteList.get(i)).getId()) {
                currentNoteIndex = i;
                break;
            }
        }

        // With an ad loaded, the direction is stored in a flag and the move happens later, in the
        // ad's dismiss or failure callback.
        if (interstitialAd != null) {
            if (action == R.id.previous_page_btn) {
                previousAfterAd = true;
            } else {
                nextAfterAd = true;
            }
            interstitialAd.show(NoteActivity.this);
        } else {
            if (action == R.id.previous_page_btn) {
                goToPreviousNote();
            } else {
                goToNextNote();
            }
        }
    }

    /**
     * Replaces this activity with a new NoteActivity for the next note in noteList, or shows a
     * toast at the end. It relies on noteList and currentNoteIndex as set by navigateToNote.
     */
    private void goToNextNote() {
        // Example: with 5 notes and currentNoteIndex 4, 4 + 1 == 5, so there is no next note.
        if (currentNoteIndex + 1 == noteList.size()) {
            Toast.makeText(this, "Last page", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The scroll position is saved while noteId still holds the current note, so it
                // lands under that note's key before noteId changes.
                saveScrollPosition();
                Intent intent = new Intent(this, NoteActivity.class);
                Note afterNote = (Note) noteList.get(currentNoteIndex + 1);
                noteId = afterNote.getId();
                intent.putExtra("noteId", noteId);
                // finish is called before startActivity. The new instance loads its note from the
                // noteId extra and slides in from the right.
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();

                // The flag allows only one reload-and-retry, so repeated failures do not recurse.
                // It is set before the retry, which may fail again.
                if (!noMoreNotesShown) {
                    noMoreNotesShown = true;
                    navigateToNote(R.id.next_page_btn);
                }
            }
        }
    }

    /**
     * Mirror of goToNextNote for the preceding note; index 0 shows a toast instead.
     */
    private void goToPreviousNote() {
        if (currentNoteIndex == 0) {
            Toast.makeText(this, "First page", Toast.LENGTH_SHORT).show();
        } else {
            try {
                saveScrollPosition();
                Intent intent = new Intent(this, NoteActivity.class);
                Note beforeNote = (Note) noteList.get(currentNoteIndex - 1);
                noteId = beforeNote.getId();
                intent.putExtra("noteId", noteId);
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();

                // Same single retry as goToNextNote, with the same flag, so one retry in either
                // direction uses it up.
                if (!noMoreNotesShown) {
                    noMoreNotesShown = true;
                    navigateToNote(R.id.previous_page_btn);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The banner is paused and hidden on pause, and resumed and shown again on resume.
        if (bannerAdView != null) {
            bannerAdView.pause();
            bannerAdView.setVisibility(View.GONE);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity is torn down. Ad-free users skip this, since no
        // banner was made.
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request codes are 1 edit, 2 category, 3 more menu, 4
        // register password, 5 remove password, 6 in-note search and 7 text file location.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1){
                // reload note information when return from EditNoteActivity
                loadNote();
            } else if (requestCode == 2) { //category
                // Writes the new category to storage and to memory, then updates the label with
                // the same 0 and -2 rules as loadNote.
                int newCategoryId = data.getIntExtra("categoryId", 0);
                noteDatabase.setCategory(noteId, newCategoryId);
                currentNote.setCategory(newCategoryId);
                if (newCategoryId == 0) {
                    categoryView.setText(getString(R.string.NO_CATEGORY));
                } else {
                    categoryView.setText(categoryHelper.getCategoryName(newCategoryId));
                }

                if (newCategoryId == -2) {
                    categoryView.setText(getText(R.string.TRASH));
                }

            } else if (requestCode == 3) { //more

                // The more sheet names the chosen action under type. A name that matches no case
                // does nothing.
                String actionName = data.getStringExtra("type");
                assert actionName != null;
                switch (actionName) {
                    case "information":
                        Intent intent = new Intent(this, NoteInformationActivity.class);
                        intent.putExtra("noteId", noteId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in_up_more, 0);
                        break;
                    case "send":
                        shareNote();
                        break;
                    case "createTxtFile": {
                        // Asks the system document picker for a plain-text destination. The chosen
                        // uri comes back in request 7, and saveToFile writes the content there.
                        Intent intentSave = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                        intentSave.addCategory(Intent.CATEGORY_OPENABLE);
                        intentSave.setType("text/plain");
                        // The suggested file name comes from the displayed title, which loadNote
                        // sets to "No title" when the stored title is empty.
                        String title = titleView.getText().toString();
                        if (title.equals("")) {
                            intentSave.putExtra(Intent.EXTRA_TITLE, "NoTitle.txt");
                        } else {
                            intentSave.putExtra(Intent.EXTRA_TITLE, title + ".txt");
                        }
                        startActivityForResult(intentSave, 7);
                        break;
                    }
                    case "textSettings":
                        startActivity(new Intent(this, FontSettingActivity.class));
                        break;
                    case "trash":
                        // The index is found before trashing, so after removal the same index
                        // points at the note that followed.
                        ArrayList trashNoteList = noteDatabase.getNoteList(-2);
                        for (int i = 0; i < trashNoteList.size(); i++) {
                            if (noteId == ((Note) trashNoteList.get(i)).getId()) {
                                currentNoteIndex = i;
                                break;
                            }
                        }

                        //trash
                        noteDatabase.moveToTrash(noteId);

                        ArrayList afterDeleteNoteList = noteDatabase.getNoteList(-2);

                        // The screen closes when no notes are left in the list.
                        if (afterDeleteNoteList.isEmpty()) {
                            closeNote();

                        } else {
                            // If the trashed note was last, the new list is one shorter and the
                            // index equals its size, so the previous note is shown. Example: of 5
                            // notes, trashing index 4 leaves 4, and index 3 is loaded. Trashing
                            // index 2 instead loads the note that moved into index 2.
                            if (currentNoteIndex == afterDeleteNoteList.size()) {
                                Note afterNote = (Note) afterDeleteNoteList.get(currentNoteIndex - 1);
                                noteId = afterNote.getId();
                                loadNote();
                            } else {
                                Note afterNote = (Note) afterDeleteNoteList.get(currentNoteIndex);
                                noteId = afterNote.getId();
                                loadNote();
                            }
                        }

                        break;
                }
            } else if (requestCode == 4) { //register password
                String newPassword = data.getStringExtra("password");
                // Only memory and the icon change here; the register screen received noteId when
                // it was started.
                currentNote.setPassword(newPassword);
                updatePasswordIcon(true);
            } else if (requestCode == 5) { //remove password
                // Removal clears the password in storage and in memory before the icon is switched
                // back.
                noteDatabase.setPassword(noteId, "");
                currentNote.setPassword("");
                updatePasswordIcon(false);
            } else if (requestCode == 6) {
                String highlightWord = data.getStringExtra("noteSearch");
                // A returned term first resets the content to plain text, which drops earlier
                // highlight spans. The term is highlighted only if it is non-empty.
                if (highlightWord != null) {
                    if (currentNote.getContent() != null) {
                        contentView.setText(currentNote.getContent());
                    }
                    if (!highlightWord.equals("")) {
                        highlightSearch(highlightWord);
                    }
                }
            } else if (requestCode == 7) {
                // data is null when the picker returns no intent; otherwise getData holds the
                // chosen document uri.
                if (data != null) {
                    Uri selectedFileUri = data.getData();
                    saveToFile(selectedFileUri);
                }
            }
        }
    }

    /**
     * Saves this note's scroll position and finishes. Back, the back button, the ad callbacks and
     * an emptied list all leave through it.
     */
    private void closeNote() {
        saveScrollPosition();
        finish();
    }

    /**
     * Stores the scroll offset under NoteScroll plus noteId. A zero offset removes the key
     * instead, so a note left at the top keeps no entry. apply writes the change in the
     * background.
     */
    private void saveScrollPosition() {
        int scrollY = scrollView.getScrollY();
        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (scrollY != 0) {
            editor.putInt("NoteScroll" + noteId, scrollY);
        } else {
            editor.remove("NoteScroll" + noteId);
        }
        editor.apply();
    }

    /**
     * Static and given the activity, so code outside an instance can call it. It clamps the stored
     * offset to the scrollable range: with a child 3000 px tall in a 1200 px view the maximum is
     * 1800, so a stored 2500 scrolls to 1800. Math.max keeps the limit at 0 when the content is
     * shorter than the view.
     */
    public static void restoreScrollPosition(NoteActivity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        int scrollY = sharedPreferences.getInt("NoteScroll" + activity.noteId, 0);

        // A missing key reads as 0 and leaves the scroll position untouched.
        if (scrollY != 0) {
            int childHeight = activity.scrollView.getChildAt(0).getHeight();
            int scrollViewHeight = activity.scrollView.getHeight();
            int maxScrollY = Math.max(0, childHeight - scrollViewHeight);
            activity.scrollView.scrollTo(0, Math.min(scrollY, maxScrollY));
        }
    }

    private void setupTouchListener() {
        contentView.setOnTouchListener(new TouchForwarder(this));
    }

    /**
     * A double tap on the content opens the editor at the content view's selection start. onDown
     * and onDoubleTapEvent return false, so those events are reported as not handled.
     */
    private void setupGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // TextView.getSelectionStart returns -1 when there is no selection, so the editor
                // may receive -1.
                int position = contentView.getSelectionStart();
                openEditor(position);
                return true;
            }
        });

    }

    /**
     * Counts note openings and loads an interstitial only once the stored count exceeds 8.
     * Starting from 0, openings one to nine raise it to 9, and the tenth opening loads. The count
     * goes back to 0 only in the onAdShowedFullScreenContent override below, so until then every
     * opening loads again.
     */
    private void countInterstitialAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("NOTE_INTERSTITIAL_ADS_COUNT", 0);
        int maxCount = 8;
        if (count > maxCount) {
            // The ad unit id comes from string resources. The load is asynchronous, and its result
            // arrives in one of the callbacks below.
            String AD_UNIT_ID_INTERSTITIAL = getString(R.string.AD_UNIT_ID_INTERSTITIAL);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, AD_UNIT_ID_INTERSTITIAL, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    onInterstitialLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // A failed load leaves interstitialAd null, so back and paging go ahead
                    // without an ad.
                    interstitialAd = null;
                }

                // Stores the ad and attaches the callbacks that finish the pending action when the
                // ad closes or cannot be shown.
                public void onInterstitialLoaded(InterstitialAd ad) {
                    interstitialAd = ad;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            // Cleared first, so the next back press or page turn does not try to
                            // show the spent ad again.
                            interstitialAd = null;

                            // With neither flag set the ad came from back, so the screen closes.
                            // Otherwise the stored direction is paged to.
                            if (!previousAfterAd && !nextAfterAd) {
                                closeNote();
                            }

                            if (previousAfterAd) {
                                goToPreviousNote();
                            } else if (nextAfterAd) {
                                goToNextNote();
                            }
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            // A failed show takes the same path as a dismissal, so the user's
                            // action still completes.
                            interstitialAd = null;

                            if (!previousAfterAd && !nextAfterAd) {
                                closeNote();
                            }

                            if (previousAfterAd) {
                                goToPreviousNote();
                            } else if (nextAfterAd) {
                                goToNextNote();
                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent();
                            //reset count
                            SharedPreferences.Editor editor = getSharedPreferences("SETTING", Context.MODE_PRIVATE).edit();
                            editor.putInt("NOTE_INTERSTITIAL_ADS_COUNT", 0);
                            editor.apply();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                }
            });
        } else {
            // Below the threshold the opening is only counted. ++count stores the raised value, so
            // a stored 3 becomes 4.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("NOTE_INTERSTITIAL_ADS_COUNT", ++count);
            editor.apply();
        }
    }

    /**
     * Hands the event to this activity's gesture detector and returns whether the detector handled
     * it.
     */
    public static boolean forwardTouch(NoteActivity activity, View view, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }

    /**
     * Static helper that sets spanned text with BufferType.SPANNABLE, so the view keeps the
     * background spans built by highlightMatches.
     */
    public static void setSpannableText(MyTextView view, Spannable spannable) {
        view.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Shows the banner only for short notes in portrait when BannerPolicy allows it; otherwise it
     * hides the whole ad container. The line limit gets smaller as the font size setting gets
     * larger.
     */
    public static void updateAdVisibility(NoteActivity activity) {

        int textSizeLine;
        // Example: size 3 allows up to 16 lines. A 12-line note in portrait, with the policy
        // allowing, shows the banner, while 17 or more lines hides the container. Size 6 and any
        // unlisted value use 10.
        switch (FontSizeUtils.getFontSize(activity)) {
            case 1:
                textSizeLine = 23;
                break;
            case 2:
                textSizeLine = 19;
                break;
            case 3:
                textSizeLine = 17;
                break;
            case 4:
                textSizeLine = 15;
                break;
            case 5:
                textSizeLine = 12;
                break;
            default:
                textSizeLine = 10;
        }

        if (activity.contentView.getLineCount() < textSizeLine
                && activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && BannerPolicy.isAllowed(activity)) {
            // Ad-free users have no banner, so nothing is shown and the container stays hidden
            // from initViews.
            if (activity.bannerAdView != null) {
                activity.bannerAdView.resume();
                activity.bannerAdView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the term in both title and content off the main thread, shows the search bar with
     * the term, and scrolls to the first match in the content.
     */
    private void highlightSearch(String highlightWord) {
        highlightInBackground(titleView, highlightWord);
        highlightInBackground(contentView, highlightWord);
        searchBar.setVisibility(View.VISIBLE);
        searchQueryView.setText(highlightWord);

        // highlight search word
        searchMatches = findMatches(contentView.getText().toString(), highlightWord);
        if (!searchMatches.isEmpty()) {
            // The first match is the starting point, and search_next then moves on to index 1.
            searchMatchIndex = 0;
            scrollToOffset((int) searchMatches.get(searchMatchIndex));
        }
    }

    /**
     * The text is read here on the calling thread. Only the span building runs on the new
     * single-thread executor, and the result is posted back through a main-looper handler because
     * views are changed only on the main thread. Each call creates its own executor, which shuts
     * down once the task has run.
     */
    public void highlightInBackground(MyTextView view, String highlightWord) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        String text = view.getText().toString();

        //Highlight in view
        executor.execute(new HighlightTask(text, highlightWord, handler, view));
        executor.shutdown();
    }

    /**
     * The search ignores case, because both strings are lowercased, and each match gets a
     * background color span over the original text. The next search starts one character after the
     * previous match, so overlapping matches are all marked: "aa" in "aaaa" gets spans at 0, 1 and
     * 2. The finished Spannable is posted through handler, so SetSpannableTask runs on the
     * handler's thread.
     */
    public static void highlightMatches(String text, String highlightWord, Handler handler, MyTextView view) {

        String textLcase = text.toLowerCase();
        // 형광펜 텍스트를 SpannableString으로 변환
        Spannable block = new SpannableString(text);
        // 형광펜 하이라이트 적용
        int block_color = Color.parseColor("#B0827E7A");
        int indexOfKeyword = textLcase.indexOf(highlightWord.toLowerCase(), 0);
        for (int i = 0; i < textLcase.length() && indexOfKeyword != -1; i = indexOfKeyword + 1) {
            indexOfKeyword = textLcase.indexOf(highlightWord.toLowerCase(), i);

            if (indexOfKeyword == -1) {
                break;
            }
            block.setSpan(new BackgroundColorSpan(block_color), indexOfKeyword, indexOfKeyword + highlightWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        handler.post(new SetSpannableTask(view, block));


    }

    /**
     * Returns the start offsets of matches found without regard to case and without overlap,
     * because each search resumes after the whole previous match. So "aa" in "aaaa" gives 0 and 2.
     * A null or empty keyword returns an empty list.
     */
    private List findMatches(String text, String keyword) {
        List matchList = new ArrayList<>();
        if (keyword != null && !keyword.isEmpty()) {
            String lowerText = text.toLowerCase();
            String lowerKeyword = keyword.toLowerCase();
            int index = lowerText.indexOf(lowerKeyword);
            while (index >= 0) {
                matchList.add(index);
                index = lowerText.indexOf(lowerKeyword, index + lowerKeyword.length());
            }
        }
        return matchList;
    }

    /**
     * Posted so it runs after contentView has been laid out; if getLayout is still null, nothing
     * happens. The offset is turned into its line and that line's top y, and scrollView then
     * scrolls there smoothly.
     */
    private void scrollToOffset(final int offset) {
        contentView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = contentView.getLayout();
                if (layout != null) {
                    int line = layout.getLineForOffset(offset);
                    int y = layout.getLineTop(line);
                    scrollView.smoothScrollTo(0, y);
                }
            }
        });
    }

    /**
     * Sends the displayed title and content as plain text through a chooser. The title may be the
     * "No title" placeholder, and only the strings are sent, not any highlight spans.
     */
    private void shareNote() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, titleView.getText().toString());
        shareIntent.putExtra(Intent.EXTRA_TEXT, contentView.getText().toString());
        startActivity(Intent.createChooser(shareIntent, "Send to"));

    }

    /**
     * Writes the current content text to the picked document and closes the stream in finally,
     * whether or not the write succeeds. String.getBytes uses the platform default charset. A null
     * stream or an IOException is reported with a toast rather than thrown.
     */
    private void saveToFile(Uri selectedFileUri) {
        try {
            String writeText = contentView.getText().toString();
            OutputStream outputStream = getContentResolver().openOutputStream(selectedFileUri);
            if (outputStream != null) {
                try {
                    outputStream.write(writeText.getBytes());
                } finally {
                    outputStream.close();
                }
                Toast.makeText(this, "Your file has been saved.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed to save file : OutputStream is null", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Failed to save file : " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    //text settings

    private void updateColorSelection(int colorIndex) {
        colorButtonFirst.setVisibility(View.INVISIBLE);
        colorButtonSecond.setVisibility(View.INVISIBLE);
        colorButtonThird.setVisibility(View.INVISIBLE);

        switch (colorIndex) {
            case 0:
                colorButtonFirst.setVisibility(View.VISIBLE);
                break;
            case 1:
                colorButtonSecond.setVisibility(View.VISIBLE);
                break;
            case 2:
                colorButtonThird.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Persists the index under NOTE_TEXT_COLOR, where onResume and the color panel read it back,
     * then applies the color and moves the marker.
     */
    private void saveTextColor(int colorIndex) {
        SharedPreferences sharedPreferences = getSharedPreferences("SETTING", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("NOTE_TEXT_COLOR", colorIndex);
        editor.apply();

        applyTextColor(colorIndex);
        updateColorSelection(colorIndex);
    }

    @Override
    protected void onResume() {
        // Runs each time the screen returns, so it reapplies state that other screens may change:
        // it resets the more icon, resumes the banner, and applies the stored text color, the
        // stored font size and the saved scroll position.
        super.onResume();
        updateMoreIcon(false);
        if (bannerAdView != null) {
            bannerAdView.resume();
            bannerAdView.setVisibility(View.VISIBLE);
        }

        // With theming on, the stored color index is not applied here.
        if (!ThemeSettings.enabled) {
            SharedPreferences sharedPreferences = getSharedPreferences("SETTING", MODE_PRIVATE);
            int colorIndex = sharedPreferences.getInt("NOTE_TEXT_COLOR", 0);
            applyTextColor(colorIndex);
        }

        int fontSize = FontSizeUtils.getFontSize(this);
        applyTextSize(fontSize);

        // Scheduled last, after the text size is applied, so the restore runs against the content
        // at its final size.
        scheduleScrollRestore();
    }

    /**
     * Sets the same color on the content and on the search query label. Indexes outside 0–2 change
     * nothing.
     */
    private void applyTextColor(int colorIndex) {
        switch (colorIndex) {
            case 0:
                contentView.setTextColor(Color.parseColor("#899298"));
                searchQueryView.setTextColor(Color.parseColor("#899298"));
                break;
            case 1:
                contentView.setTextColor(Color.parseColor("#BFBFBF"));
                searchQueryView.setTextColor(Color.parseColor("#BFBFBF"));
                break;
            case 2:
                contentView.setTextColor(Color.parseColor("#E6E6E6"));
                searchQueryView.setTextColor(Color.parseColor("#E6E6E6"));
                break;
        }
    }

    /**
     * Marks the chosen size button and saves the size through FontSizeUtils. A size outside 1–6
     * hides every marker and saves nothing.
     */
    private void selectFontSize(int size) {
        fontSizeButtonFirst.setVisibility(View.INVISIBLE);
        fontSizeButtonSecond.setVisibility(View.INVISIBLE);
        fontSizeButtonThird.setVisibility(View.INVISIBLE);
        fontSizeButtonFourth.setVisibility(View.INVISIBLE);
        fontSizeButtonFifth.setVisibility(View.INVISIBLE);
        fontSizeButtonSixth.setVisibility(View.INVISIBLE);

        switch (size) {
            case 1:
                FontSizeUtils.saveFontSize(this, 1);
                fontSizeButtonFirst.setVisibility(View.VISIBLE);
                break;
            case 2:
                FontSizeUtils.saveFontSize(this, 2);
                fontSizeButtonSecond.setVisibility(View.VISIBLE);
                break;
            case 3:
                FontSizeUtils.saveFontSize(this, 3);
                fontSizeButtonThird.setVisibility(View.VISIBLE);
                break;
            case 4:
                FontSizeUtils.saveFontSize(this, 4);
                fontSizeButtonFourth.setVisibility(View.VISIBLE);
                break;
            case 5:
                FontSizeUtils.saveFontSize(this, 5);
                fontSizeButtonFifth.setVisibility(View.VISIBLE);
                break;
            case 6:
                FontSizeUtils.saveFontSize(this, 6);
                fontSizeButtonSixth.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Maps sizes 1–6 to 17, 20, 24, 28, 33 and 42 dip on the content view only; the title keeps
     * its size. Any other value changes nothing.
     */
    private void applyTextSize(int size) {
        switch (size) {
            case 1:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                break;
            case 2:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                break;
            case 3:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
                break;
            case 4:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                break;
            case 5:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 33);
                break;
            case 6:
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
                break;
        }
    }

}
