/*
 * Room migration from schema version 2 to 3 that adds one flag column to ProductList.
 */
package fr.fendato.android.hm2.data.local.updatedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Version 2 à 3 : marque de publication sur le webshop (isOnWebshop de ProductList).
 */
public class Migration02 {
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // INTEGER with default 0, so every list stored before the upgrade reads as not
            // published.
            database.execSQL("ALTER TABLE ProductList ADD COLUMN isOnWebshop INTEGER NOT NULL DEFAULT 0");
        }
    };
}
