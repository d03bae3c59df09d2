/*
 * Plain holder for a checkbox row's id, text and checked state. Changing it writes nothing, so
 * callers also call CheckboxDatabase, as DailyNoteAdapter does.
 */
package model;

/**
 * One box of a checklist, as CheckboxDatabase reads it.
 */
public class Checkbox {
    private int id;
    private String content;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
