package es.solnorex.laycosandroid;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

/** Sets the default time zone so that local time now is in the given hour (the workers read it). */
public final class LocalHour {
    private LocalHour() {}

    public static void set(int hour) {
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset > 14 ? offset - 24 : offset)));
    }
}
