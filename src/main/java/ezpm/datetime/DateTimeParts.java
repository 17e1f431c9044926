/*
 * Mutable holder for date and time parts; an unset part stays null.
 */
package ezpm.datetime;

import io.ktor.util.date.Month;

public final class DateTimeParts {
   public Integer seconds;

   public Integer minutes;

   public Integer hours;

   public Integer dayOfMonth;

   public Month month;

   public Integer year;
}
