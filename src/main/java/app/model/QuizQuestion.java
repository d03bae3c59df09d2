/*
 * Holds one row of the quiz table as plain fields with getters and setters; GameView fills it from
 * the raw question file, and reads the title, choices, answer and id back when it draws and
 * scores.
 */
package app.model;

/**
 * One quiz question; answer is the number (1 to 4) of the right choice.
 */
public class QuizQuestion {
    private int id;
    private String title;
    private String choice1;
    private String choice2;
    private String choice3;
    private String choice4;
    /**
     * Compared with the tapped choice number in GameView.answer, so a value outside 1 to 4 never
     * scores.
     */
    private int answer;
    /**
     * GameView only asks for difficulty 1, 2 or 3 as a round goes on, so a question with any other
     * value is never requested there.
     */
    private int difficulty;
    private int used;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChoice1() {
        return choice1;
    }

    public void setChoice1(String choice1) {
        this.choice1 = choice1;
    }

    public String getChoice2() {
        return choice2;
    }

    public void setChoice2(String choice2) {
        this.choice2 = choice2;
    }

    public String getChoice3() {
        return choice3;
    }

    public void setChoice3(String choice3) {
        this.choice3 = choice3;
    }

    public String getChoice4() {
        return choice4;
    }

    public void setChoice4(String choice4) {
        this.choice4 = choice4;
    }

    public int getAnswer() {
        return answer;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
