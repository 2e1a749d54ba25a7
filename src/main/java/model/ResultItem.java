package model;

/**
 * A market, or one draw of a starline or jackpot market.
 */
public class ResultItem {
    public String id;
    public String name;
    /**
     * "main", "starline" or "jackpot".
     */
    public String marketType;
    public boolean openActive;
    public boolean closeActive;
    public String openTime;
    public String closeTime;
    /**
     * The draw number of a starline or jackpot row.
     */
    public String recNo;
}
