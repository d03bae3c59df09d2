/*
 * Immutable value object for one month-grid cell; the constructor sets all three fields once, and
 * after that they are only read.
 */
package model;

/**
 * One cell of a month grid: the day number shown, whether it belongs to the month on show, and
 * its yyyy-MM-dd date.
 */
public class CalendarDay {
    private final String label;
    private final boolean inMonth;
    private final String date;

    public CalendarDay(String label, boolean inMonth, String date) {
        this.label = label;
        this.inMonth = inMonth;
        this.date = date;
    }

    public String getLabel() {
        return label;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public String getDate() {
        return date;
    }
}
