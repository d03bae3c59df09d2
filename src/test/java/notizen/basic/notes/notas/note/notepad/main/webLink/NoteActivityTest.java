/*
 * Checks NoteActivity, the page that shows one note. It covers how the title, content, category,
 * date and icons look under both themes, and how the star, colour and size panels, search bar,
 * paging, go-to-top, back handling and ads act on NoteDao and the SETTING preferences. Each case
 * inserts its own notes with addNote, opens the page with a noteId and an optional search extra,
 * then reads views and stored values. Theme and sort order are static fields on MainActivity and
 * ThemeSettings, so setUp resets them before every case, and tearDown turns ad load failures back
 * off.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static notizen.basic.notes.notas.note.notepad.Screens.addNote;
import static notizen.basic.notes.notas.note.notepad.Screens.click;
import static notizen.basic.notes.notas.note.notepad.Screens.icon;
import static notizen.basic.notes.notas.note.notepad.Screens.idle;
import static notizen.basic.notes.notas.note.notepad.Screens.start;
import static notizen.basic.notes.notas.note.notepad.Screens.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.notes.data.NoteDao;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import util.ThemeSettings;

@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {
    private Context context;
    private NoteDao noteDao;
    private SharedPreferences setting;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        noteDao = new NoteDao(context);
        setting = context.getSharedPreferences("SETTING", Context.MODE_PRIVATE);
        ThemeSettings.enabled = true;
        MainActivity.themeIndex = 0;
        // Paging follows the list order chosen by this value.
        MainActivity.sortOrder = 0;
    }

    @After
    public void tearDown() {
        AdRequest.setLoadsFail(false);
    }

    private NoteActivity open(int noteId, String search) {
        Intent intent = new Intent(context, NoteActivity.class).putExtra("noteId", noteId);
        // The extra is added only when given, so the no-search path has no search extra at all.
        if (search != null) intent.putExtra("search", search);
        return start(NoteActivity.class, intent);
    }

    @Test
    public void showsTheNote() {
        int id = addNote("Shopping", "milk and bread", 0);
        NoteActivity activity = open(id, null);
        assertEquals("Shopping", text(activity, R.id.note_title_text_view));
        assertEquals("milk and bread", text(activity, R.id.note_content_text_view));
        // Category 0 shows as No category. The date reads as four digits, two and two, joined by
        // dots.
        assertEquals("No category", text(activity, R.id.note_category_text_view));
        assertTrue(text(activity, R.id.note_date_text_view).matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        // With themes on, a note that is neither locked nor starred shows the orange password icon
        // and the blank star.
        assertEquals(R.drawable.ic_password_orange, icon(activity, R.id.note_password_image_view));
        assertEquals(R.drawable.ic_note_star_blank_orange, icon(activity, R.id.note_star_image_view));
    }

    @Test
    public void showsNoTitleTrashAndTheLock() {
        // Category -2 shows as Trash and an empty title as No title. With themes off both icons
        // switch to gray, and the left toolbar is GONE.
        int id = addNote("", "secret content", -2);
        noteDao.setPassword(id, "1234");
        noteDao.setFavorite(id, true);
        ThemeSettings.enabled = false;
        NoteActivity activity = open(id, null);
        assertEquals("No title", text(activity, R.id.note_title_text_view));
        assertEquals("Trash", text(activity, R.id.note_category_text_view));
        assertEquals(R.drawable.ic_password_hidden_gray, icon(activity, R.id.note_password_image_view));
        assertEquals(R.drawable.ic_note_star_filled_gray, icon(activity, R.id.note_star_image_view));
        assertEquals(View.GONE, activity.findViewById(R.id.left_toolbar_layout).getVisibility());
    }

    @Test
    public void darkModeShowsTheNoteOnADarkPage() {
        ThemeSettings.enabled = false;
        NoteActivity activity = open(addNote("Dark", "text", 0), null);
        View page = activity.findViewById(R.id.note_scroll_view);
        while (page.getBackground() == null) page = (View) page.getParent();
        assertEquals(Color.parseColor("#161616"), ((ColorDrawable) page.getBackground()).getColor());
    }

    @Test
    public void starTogglesAndIsStored() {
        int id = addNote("Star", "text", 0);
        NoteActivity activity = open(id, null);
        // Each tap stores the flipped favourite flag and swaps the star icon.
        click(activity, R.id.star_btn);
        assertTrue(noteDao.getNote(id).isFavorite());
        assertEquals(R.drawable.ic_note_star_filled_orange, icon(activity, R.id.note_star_image_view));
        click(activity, R.id.star_btn);
        assertFalse(noteDao.getNote(id).isFavorite());
    }

    @Test
    public void colourAndSizePanelsStoreAndApply() {
        ThemeSettings.enabled = false;
        int id = addNote("Style", "text", 0);
        NoteActivity activity = open(id, null);
        TextView content = activity.findViewById(R.id.note_content_text_view);

        // The writing button opens the colour panel. Gray stores 2 under NOTE_TEXT_COLOR,
        // recolours the content and shows the third button's marker.
        click(activity, R.id.text_writing_btn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_settings_layout).getVisibility());
        click(activity, R.id.color_gray_btn);
        assertEquals(2, setting.getInt("NOTE_TEXT_COLOR", 0));
        assertEquals(Color.parseColor("#E6E6E6"), content.getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_button_third_image_view).getVisibility());

        // Opening the size panel hides the colour panel. The sixth size stores 6 and sets 42 units
        // scaled by screen density.
        click(activity, R.id.text_size_btn);
        assertEquals(View.GONE, activity.findViewById(R.id.text_settings_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.font_size_layout).getVisibility());
        click(activity, R.id.text_size_button_sixth);
        assertEquals(6, setting.getInt("FONT_SIZE", 0));
        assertEquals(42 * context.getResources().getDisplayMetrics().density, content.getTextSize(), 0.01);
    }

    @Test
    public void searchHighlightsAndMovesThroughTheMatches() throws InterruptedException {
        // The content holds three matches of cat in any case (cat, Cat, cat), so three highlight
        // spans are expected.
        int id = addNote("Cats", "cat dog Cat bird cat", 0);
        NoteActivity activity = open(id, "cat");
        TextView content = activity.findViewById(R.id.note_content_text_view);
        // The spans are built on an executor thread and posted back to the main looper.
        for (int i = 0; i < 500 && !(content.getText() instanceof Spanned); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_bar).getVisibility());
        assertEquals("cat", text(activity, R.id.search_query_text_view));
        assertEquals(3, ((Spanned) content.getText()).getSpans(0, content.length(), BackgroundColorSpan.class).length);

        // Next and previous are only stepped through here. Closing then hides the bar and drops
        // the highlights.
        click(activity, R.id.search_next);
        click(activity, R.id.search_prev);
        click(activity, R.id.search_close_btn);
        assertEquals(View.GONE, activity.findViewById(R.id.search_bar).getVisibility());
        // Passes when the text is plain again, or still Spanned but with no background spans left.
        assertFalse(content.getText() instanceof Spanned
                && ((Spanned) content.getText()).getSpans(0, content.length(), BackgroundColorSpan.class).length > 0);
    }

    @Test
    public void pagesThroughTheListPastALockedNote() {
        int locked = addNote("B", "locked", 0);
        noteDao.setPassword(locked, "2468");
        // A locked note alone has no neighbour to open, so next starts nothing.
        NoteActivity alone = open(locked, null);
        click(alone, R.id.next_page_btn);
        assertNull(shadowOf(alone).getNextStartedActivity());
        int first = addNote("A", "first", 0);
        int third = addNote("C", "third", 0);
        NoteActivity activity = open(first, null);
        // A is first in the list, so previous only shows the First page toast.
        click(activity, R.id.previous_page_btn);
        assertEquals("First page", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The locked B is never opened. Next from A lands on C and finishes A, and later previous
        // from C returns to A.
        click(activity, R.id.next_page_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(third, next.getIntExtra("noteId", 0));
        assertTrue(activity.isFinishing());

        NoteActivity last = open(third, null);
        click(last, R.id.previous_page_btn);
        assertEquals(first, shadowOf(last).getNextStartedActivity().getIntExtra("noteId", 0));
        last = open(third, null);
        click(last, R.id.next_page_btn);
        assertEquals("Last page", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goToTopScrollsUp() {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 200; i++) lines.append("line ").append(i).append('\n');
        int id = addNote("Long", lines.toString(), 0);
        NoteActivity activity = open(id, null);
        ScrollView scrollView = activity.findViewById(R.id.note_scroll_view);
        // Scrolled 800 down, the toolbar stays shown. Go to top scrolls smoothly, so a second of
        // looper time plus computeScroll let it settle at 0.
        scrollView.scrollTo(0, 800);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_layout).getVisibility());
        click(activity, R.id.go_to_top_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollView.computeScroll();
        assertEquals(0, scrollView.getScrollY());
    }

    @Test
    public void backClosesAfterTheInterstitialOnceTheCountPassesEight() {
        int id = addNote("Ads", "text", 0);
        NoteActivity plain = open(id, null);
        // Every open adds one to NOTE_INTERSTITIAL_ADS_COUNT. At 1, back finishes at once.
        assertEquals(1, setting.getInt("NOTE_INTERSTITIAL_ADS_COUNT", 0));
        plain.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(plain.isFinishing());

        // At 9 the count is past eight, so back goes through the interstitial. It still finishes
        // the page, and the count is reset to 0.
        setting.edit().putInt("NOTE_INTERSTITIAL_ADS_COUNT", 9).commit();
        NoteActivity withAd = open(id, null);
        click(withAd, R.id.back_btn);
        assertTrue(withAd.isFinishing());
        assertEquals(0, setting.getInt("NOTE_INTERSTITIAL_ADS_COUNT", -1));
    }

    @Test
    public void bannerShowsOnlyWithoutPurchaseAndAfterTheFreeTime() {
        int id = addNote("Banner", "short", 0);
        LinearLayout container = open(id, null).findViewById(R.id.ad_view_container_note);
        // With no purchase and no free time, the container holds a visible AdView as its first
        // child.
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());

        // Free time an hour ahead hides the banner. The free time is removed before isPremium and
        // then IS_SUBSCRIPTION are tried, so each flag alone is shown to hide it.
        setting.edit().putLong("endFreeAdsTime", System.currentTimeMillis() + 3600000L).commit();
        assertEquals(View.GONE, open(id, null).findViewById(R.id.ad_view_container_note).getVisibility());

        setting.edit().remove("endFreeAdsTime").putBoolean("isPremium", true).commit();
        assertEquals(View.GONE, open(id, null).findViewById(R.id.ad_view_container_note).getVisibility());

        setting.edit().putBoolean("isPremium", false).putBoolean("IS_SUBSCRIPTION", true).commit();
        assertEquals(View.GONE, open(id, null).findViewById(R.id.ad_view_container_note).getVisibility());
    }

    @Test
    public void scrollPositionIsKeptPerNote() {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < 200; i++) lines.append("line ").append(i).append('\n');
        int id = addNote("Long", lines.toString(), 0);
        int other = addNote("Other", lines.toString(), 0);
        NoteActivity activity = open(id, null);
        ((ScrollView) activity.findViewById(R.id.note_scroll_view)).scrollTo(0, 500);
        click(activity, R.id.back_btn);
        assertEquals(500, setting.getInt("NoteScroll" + id, 0));
        assertEquals(0, setting.getInt("NoteScroll" + other, 0));

        NoteActivity again = open(id, null);
        assertEquals(500, ((ScrollView) again.findViewById(R.id.note_scroll_view)).getScrollY());
    }
}
