/*
 * Drives the quiz GameView inside GameActivity. It covers taps on the drawn choice rectangles,
 * direct answer calls, the 24 shipped questions counted through QuizStore, the day's best score in
 * DailyBestStore, and the event raised for an ad break. GameView itself holds the state checked
 * here: question, score, answered and choiceRects. The view is taken as the first child of the
 * activity's content frame.
 */
package notizen.basic.notes.notas.note.notepad.main.game;

import static notizen.basic.notes.notas.note.notepad.Screens.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import app.quizdb.DailyBestStore;
import app.quizdb.QuizStore;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private ActivityController<GameActivity> controller;
    private GameView game;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = (GameView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the game, then taps the middle of the choice (1 to 4). */
    private void tap(int choice) {
        // Drawing first lays out choiceRects for the current question. The bitmap is at least 1 by
        // 1 because createBitmap rejects a zero size.
        game.draw(new Canvas(Bitmap.createBitmap(Math.max(1, game.getWidth()), Math.max(1, game.getHeight()), Bitmap.Config.ARGB_8888)));
        // Choices 1 to 4 map to indices 0 to 3.
        RectF rect = game.choiceRects[choice - 1];
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, rect.centerX(), rect.centerY(), 0));
    }

    private int wrong() {
        // Returns a choice other than the answer, taking answers as 1 to 4: answer 4 gives 1, and
        // answer 2 gives 3.
        return game.question.getAnswer() % 4 + 1;
    }

    @Test
    public void opensWithAQuestionFromTheShippedFile() {
        assertTrue(game.getWidth() > 0);
        assertNotNull(game.question);
        assertEquals(24, new QuizStore(context()).countAll());
    }

    @Test
    public void rightChoiceScoresAndWrongDoesNot() {
        tap(game.question.getAnswer());
        assertEquals(1, game.score);
        tap(wrong());
        assertEquals(1, game.score);
        assertEquals(2, game.answered);
    }

    @Test
    public void usedQuestionsComeBackOnlyOnceAllAreUsed() {
        QuizStore quizStore = new QuizStore(context());
        Set<Integer> seen = new HashSet<>();
        // No question id repeats across two rounds of answers. Afterwards countUnused is back at
        // 24, so the used marks were cleared during the run.
        for (int i = 0; i < 2 * GameView.ROUND_LENGTH; i++) {
            assertTrue(seen.add(game.question.getId()));
            game.answer(1);
        }
        assertEquals(24, quizStore.countUnused());
    }

    @Test
    public void roundEndStoresTheDaysBestAndALowerScoreLeavesIt() {
        // The pattern must match the key format DailyBestStore uses for a day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // Seven right answers then wrong ones end the round with 7, which is stored as today's
        // best, and the score resets to 0. An all-wrong round that follows scores 0 and leaves the
        // 7.
        for (int i = 0; i < GameView.ROUND_LENGTH; i++) game.answer(i < 7 ? game.question.getAnswer() : wrong());
        assertEquals("7", new DailyBestStore(context()).bestScoreOn(today));
        assertEquals(0, game.score);
        for (int i = 0; i < GameView.ROUND_LENGTH; i++) game.answer(wrong());
        assertEquals("7", new DailyBestStore(context()).bestScoreOn(today));
    }

    @Test
    public void adBreakIsRaisedAtItsCount() {
        // A separate GameView that is not attached to the activity. AD_BREAK minus one answers
        // raise nothing, and the next answer raises exactly one event.
        GameView view = new GameView(context());
        int[] events = {0};
        view.setEventListener(() -> events[0]++);
        for (int i = 1; i < GameView.AD_BREAK; i++) view.answer(1);
        assertEquals(0, events[0]);
        view.answer(1);
        assertEquals(1, events[0]);
    }

    @Test
    public void pauseStopsAndResumeRestartsTheGame() {
        // While paused, taps are ignored and answered stays 0. After resume the right choice
        // counts again.
        controller.pause();
        tap(game.question.getAnswer());
        assertEquals(0, game.answered);
        controller.resume();
        tap(game.question.getAnswer());
        assertEquals(1, game.answered);
        assertEquals(1, game.score);
    }
}
