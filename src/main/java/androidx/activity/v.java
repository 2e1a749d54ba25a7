package androidx.activity;

import java.util.ArrayList;

import model.BidItem;
import model.ResultItem;

/**
 * The app's play state, shared by the screens between choosing a market and placing its bids.
 */
public class v {
    /** The bids being made. */
    public static ArrayList<BidItem> S = new ArrayList<>();
    /** Points left while bidding. */
    public static int T;
    /** The market or draw chosen. */
    public static ResultItem U;
    /** The session: 1 open, 2 close. */
    public static int V;
    /** The game code: single, jodi, sp or cp. */
    public static String W = "";
    /** The market type: main, starline or jackpot. */
    public static String X = "";
    /** The starline or jackpot market id. */
    public static String Y = "";
    /** The starline or jackpot market name. */
    public static String Z = "";
}
