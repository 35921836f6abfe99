/*
 * Converts between LocalDate and ISO yyyy-MM-dd text, passing null through unchanged both ways;
 * malformed text makes parseDate throw DateTimeParseException.
 */
package app.data;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public final class DateConverter {
    public final DateTimeFormatter formatter = DateTimeFormatter.ISO_LOCAL_DATE;

    public LocalDate parseDate(String value) {
        return (value != null) ? formatter.parse(value, LocalDate::from) : null;
    }

    public String formatDate(LocalDate date) {
        return (date != null) ? date.format(formatter) : null;
    }
}
