package k7;

/**
 * Declares nothing; CrashReportBase implements it.
 */
public interface v {
}
