package config;

/**
 * Helpline numbers and the user's points, as the server last sent them.
 */
public class HelpLineConfig {
    public static String phoneNumber = "";
    public static String whatsappNumber = "";
    public static int balance = 0;
}
