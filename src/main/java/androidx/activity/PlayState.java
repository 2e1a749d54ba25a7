package androidx.activity;

import java.util.ArrayList;

import model.BidItem;
import model.ResultItem;

/**
 * The app's play state, shared by the screens between choosing a market and placing its bids.
 */
public class PlayState {
    /** The bids being made. */
    public static ArrayList<BidItem> bids = new ArrayList<>();
    /** Points left while bidding. */
    public static int pointsLeft;
    /** The market or draw chosen. */
    public static ResultItem market;
    /** The session: 1 open, 2 close. */
    public static int session;
    /** The game code: single, jodi, sp or cp. */
    public static String gameCode = "";
    /** The market type: main, starline or jackpot. */
    public static String marketType = "";
    /** The starline or jackpot market id. */
    public static String starlineId = "";
    /** The starline or jackpot market name. */
    public static String starlineName = "";
}
