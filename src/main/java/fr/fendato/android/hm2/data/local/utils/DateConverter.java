package fr.fendato.android.hm2.data.local.utils;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores a Date as its timestamp in milliseconds; null stays null.
 */
public class DateConverter {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
