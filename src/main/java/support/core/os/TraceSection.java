package support.core.os;

import android.os.Trace;

/**
 * Marks a section in the system trace.
 */
public class TraceSection {

    public static void begin(String name) {
        Trace.beginSection(name);
    }

    public static void end() {
        Trace.endSection();
    }
}
