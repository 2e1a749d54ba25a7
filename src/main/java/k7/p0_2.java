package k7;

/**
 * Declares nothing; the base class of CrashReportBase.
 */
public abstract class p0_2 {
}
