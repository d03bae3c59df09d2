/*
 * Draws and runs a ten-question quiz on a custom View backed by QuizStore and DailyBestStore. The
 * constructor fills the question table from a raw text file when the table is empty, then picks
 * the first question. Each ACTION_UP inside a choice rectangle goes to answer, which scores it,
 * marks the question used, counts toward the ad break and the round, and picks the next question.
 * onDraw lays out the choice rectangles that onTouchEvent tests, so a tap can only land after a
 * draw.
 */
package notizen.basic.notes.notas.note.notepad.main.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.model.QuizQuestion;
import app.quizdb.DailyBestStore;
import app.quizdb.QuizStore;
import notizen.basic.notes.notas.note.notepad.R;

/**
 * The quiz game. A round is ROUND_LENGTH questions, easy ones first; a tap on one of the four
 * choices scores it, and the round's score is kept as the day's best. Every AD_BREAK answers the
 * listener hears of an ad break.
 */
public class GameView extends View {
    static final int ROUND_LENGTH = 10;
    static final int AD_BREAK = 5;
    /**
     * Number of difficulty levels that nextQuestion spreads over a round.
     */
    private static final int DIFFICULTIES = 3;

    public interface GameEventListener {
        void onEvent();
    }

    /** Answers since the last ad; the host resets it when an ad shows. */
    public int rewardCount;

    private final QuizStore quizStore;
    private final DailyBestStore dailyBestStore;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint choicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set by onDraw and hit-tested by onTouchEvent; until the first draw they are empty and match
     * no tap.
     */
    final RectF[] choiceRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    private GameEventListener listener;
    QuizQuestion question;
    int score;
    int answered;
    /**
     * While true, answer ignores taps and onDraw shows only the header and "Paused".
     */
    boolean paused;

    public GameView(Context context) {
        super(context);
        quizStore = new QuizStore(context);
        dailyBestStore = new DailyBestStore(context);
        // Only an empty table is filled, so later starts keep the used flags from earlier games.
        if (quizStore.countAll() == 0) {
            loadQuestions(context);
        }
        nextQuestion();
    }

    /**
     * Each line of res/raw/quiz_questions.txt is difficulty|question|choice 1|2|3|4|answer.
     */
    private void loadQuestions(Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.quiz_questions), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only IOException is caught. A line with too few fields, or with a difficulty or
                // answer that is not a number, throws out of the constructor, and the rows
                // inserted before it stay.
                String[] fields = line.split("\\|");
                QuizQuestion q = new QuizQuestion();
                q.setDifficulty(Integer.parseInt(fields[0]));
                q.setTitle(fields[1]);
                q.setChoice1(fields[2]);
                q.setChoice2(fields[3]);
                q.setChoice3(fields[4]);
                q.setChoice4(fields[5]);
                q.setAnswer(Integer.parseInt(fields[6]));
                quizStore.insert(q);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Difficulty rises through the round. When that difficulty has no unused question left, every
     * question is made unused again.
     */
    private void nextQuestion() {
        // Integer division spreads three levels over ten questions: answered 0 to 3 gives 1, 4 to
        // 6 gives 2, and 7 to 9 gives 3. For example, 5 * 3 / 10 = 1, so difficulty 2.
        int difficulty = 1 + answered * DIFFICULTIES / ROUND_LENGTH;
        question = quizStore.findRandomByDifficulty(difficulty);
        if (question == null) {
            quizStore.resetUsed();
            // If this difficulty has no questions at all, question stays null and the view shows
            // "No questions".
            question = quizStore.findRandomByDifficulty(difficulty);
        }
    }

    public void setEventListener(GameEventListener listener) {
        this.listener = listener;
    }

    public void pause() {
        paused = true;
        invalidate();
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    /**
     * choice is 1 to 4.
     */
    void answer(int choice) {
        if (paused || question == null) return;
        if (choice == question.getAnswer()) score++;
        quizStore.markUsed(question.getId());
        answered++;
        rewardCount++;
        // The check is >= and the count is not cleared here, so if the host does not reset it, the
        // listener fires on every answer after the fifth.
        if (rewardCount >= AD_BREAK && listener != null) {
            listener.onEvent();
        }
        // After the tenth answer, the score goes to dailyBestStore and the round restarts at
        // question 1 and difficulty 1.
        if (answered == ROUND_LENGTH) {
            dailyBestStore.saveBest(score);
            score = 0;
            answered = 0;
        }
        nextQuestion();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < choiceRects.length; i++) {
                if (choiceRects[i].contains(event.getX(), event.getY())) {
                    answer(i + 1);
                    break;
                }
            }
        }
        // Returning true for every action, ACTION_DOWN included, keeps the gesture coming to this
        // view so that its ACTION_UP arrives.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float margin = 16 * density;
        int width = getWidth();
        canvas.drawColor(Color.parseColor("#fef6e8"));
        textPaint.setColor(Color.parseColor("#262626"));
        textPaint.setTextSize(16 * density);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // Queried on every draw; an empty string means no score is stored for today, and it shows
        // as "-".
        String best = dailyBestStore.bestScoreOn(today);
        canvas.drawText("Question " + (answered + 1) + "/" + ROUND_LENGTH + "   Score " + score
                + "   Best today " + (best.isEmpty() ? "-" : best), margin, margin + 16 * density, textPaint);
        if (paused || question == null) {
            canvas.drawText(paused ? "Paused" : "No questions", margin, margin + 48 * density, textPaint);
            return;
        }
        textPaint.setTextSize(20 * density);
        StaticLayout title = StaticLayout.Builder.obtain(question.getTitle(), 0, question.getTitle().length(),
                textPaint, Math.max(1, (int) (width - 2 * margin))).setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        canvas.save();
        canvas.translate(margin, margin + 40 * density);
        title.draw(canvas);
        canvas.restore();
        String[] choices = {question.getChoice1(), question.getChoice2(), question.getChoice3(), question.getChoice4()};
        // The title sits 40 dp below the margin, and the first choice 16 dp below the title's
        // bottom. At density 2 that is a margin of 32, a row of 112 and a gap of 24 pixels.
        float top = margin + 56 * density + title.getHeight();
        float height = 56 * density;
        textPaint.setTextSize(18 * density);
        for (int i = 0; i < choices.length; i++) {
            choiceRects[i].set(margin, top, width - margin, top + height);
            choicePaint.setColor(Color.parseColor("#7e604a"));
            canvas.drawRoundRect(choiceRects[i], 8 * density, 8 * density, choicePaint);
            textPaint.setColor(Color.WHITE);
            // Putting the baseline 6 dp below the row's middle roughly centres the 18 dp text
            // vertically.
            canvas.drawText((i + 1) + ". " + choices[i], margin * 2, top + height / 2 + 6 * density, textPaint);
            top += height + 12 * density;
        }
    }
}
