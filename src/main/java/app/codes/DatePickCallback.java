package app.codes;

import java.util.Calendar;

/**
 * Receives a date (the server's time, or one the player picked); null when none came.
 */
public interface DatePickCallback {

    void onDatePicked(Calendar calendar);
}
