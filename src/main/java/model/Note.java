/*
 * Plain holder that mirrors the note table's columns and is filled by whatever reads that table.
 * It does no parsing or checking of its own, and the time fields keep SQLite's text form.
 */
package model;

/**
 * One row of the note table. Flags read from text columns ("true"/"false") are booleans here,
 * except selected, which keeps the text form.
 */
public class Note {
    private int id;
    private String title;
    private String noTitle;
    private String content;
    /**
     * 0 stands for no category, the id that SelectCategoryActivity offers first.
     */
    private int category;
    /**
     * Kept as the text of the is_selected column, 'true' or 'false' by that column's default.
     */
    private String selected;
    /**
     * "" means no password: MainActivity then opens the note directly instead of through
     * ConfirmPasswordActivity.
     */
    private String password;
    private boolean favorite;
    /**
     * As the column default writes it: 'YYYY-MM-DD HH:MM:SS' in local time.
     */
    private String createdTime;
    private String modifiedTime;
    private boolean deleted;
    /**
     * This class compares it only with 1; it gives no meaning to other values.
     */
    private int theme;
    private int rank;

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

    public void setNoTitle(String noTitle) {
        this.noTitle = noTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Theme 1 marks a secret note.
     */
    public boolean isSecret() {
        return theme == 1;
    }
}
