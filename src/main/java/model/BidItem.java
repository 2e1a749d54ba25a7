/*
 * One bid, made of the digit text and the points placed on it, which PlayActivity serializes with
 * Gson.
 */
package model;

public class BidItem {
    public String digit;
    public int points;
}
