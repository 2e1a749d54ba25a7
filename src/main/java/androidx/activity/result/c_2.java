package androidx.activity.result;

public class c_2 {

    /**
     * The string followed by the number: c("", 3) is "3".
     */
    public static String c(String text, int number) {
        return text + number;
    }
}
