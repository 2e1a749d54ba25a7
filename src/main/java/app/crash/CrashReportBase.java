/*
 * Abstract base combining superclass p0_2 with interface v, adding nothing.
 */
package app.crash;

import k7.p0_2;
import k7.v;

public abstract class CrashReportBase extends p0_2 implements v {
}
