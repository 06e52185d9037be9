package app.telemetry;

/**
 * Statistics logger that sends two-integer payloads through log reporter.
 */
public class StatsLogger {

    public static void logPair(int valueA, int valueB) {
        try {
            CsvBuilder csv = new CsvBuilder();
            csv.appendInt(valueA).appendInt(valueB);
            LogReporter.report(csv.toString(), 4);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
