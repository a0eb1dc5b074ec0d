/*
 * Room migration from schema version 1 to 2 that adds three REAL coordinate columns to Image.
 */
package fr.fendato.android.hm2.data.local.updatedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Version 1 à 2 : géolocalisation des photos (latitude, longitude, altitude de Image).
 */
public class Migration01 {
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // NOT NULL needs the DEFAULT 0 so rows already present get a value; images stored
            // before version 2 read as 0, 0, 0.
            database.execSQL("ALTER TABLE Image ADD COLUMN latitude REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Image ADD COLUMN longitude REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Image ADD COLUMN altitude REAL NOT NULL DEFAULT 0");
        }
    };
}
