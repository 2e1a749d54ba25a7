package model;

/**
 * A game on the select screen; type is the game code sent with a bid.
 */
public class GameItem {
    public final int logoResId;
    public final String name;
    public final String type;

    public GameItem(int logoResId, String name, String type) {
        this.logoResId = logoResId;
        this.name = name;
        this.type = type;
    }
}
