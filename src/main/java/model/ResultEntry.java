package model;

/**
 * A row of a market's past results: a date header, or a result with its label.
 */
public class ResultEntry {
    public boolean isHeader;
    public String date;
    public String label;
    public String digit;
    public String pattern;
}
