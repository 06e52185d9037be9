/*
 * Accumulates values into one comma-separated line, writing a delimiter before every value except
 * the first and replacing commas inside a value with semicolons so the fields stay separable.
 */
package app.telemetry;

/**
 * Comma-separated content builder for log upload.
 */
public class CsvBuilder {

    public boolean separated;
    public StringBuilder buffer;

    public CsvBuilder() {
        reset();
    }

    public CsvBuilder reset() {
        buffer = new StringBuilder();
        separated = false;
        return this;
    }

    public CsvBuilder appendInt(int number) {
        String value = String.format("", number);
        return append(value);
    }

    public CsvBuilder append(String value) {
        appendSeparator();
        // For example, append of a,b after one earlier value adds ,a;b to the buffer; a null value
        // throws here after the separator has already been written.
        value = value.replace(',', ';');
        buffer.append(value);
        return this;
    }

    public final void appendSeparator() {
        appendDelimiter(",");
    }

    /**
     * The separated flag makes the first call emit nothing and every later call emit the
     * delimiter; reset clears it so a reused builder starts without a leading comma.
     */
    public final void appendDelimiter(String delimiter) {
        if (separated) {
            buffer.append(delimiter);
        }
        separated = true;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
