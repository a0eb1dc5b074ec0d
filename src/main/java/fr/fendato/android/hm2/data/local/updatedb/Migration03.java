package fr.fendato.android.hm2.data.local.updatedb;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Version 3 à 4 : aller-retour du CSV (csvHeader de ProductList, csvValues de Product) et numéro
 * d'ordre des produits (noOrdre de Product).
 */
public class Migration03 {
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE ProductList ADD COLUMN csvHeader TEXT");
            database.execSQL("ALTER TABLE Product ADD COLUMN csvValues TEXT");
            database.execSQL("ALTER TABLE Product ADD COLUMN noOrdre INTEGER NOT NULL DEFAULT 0");
        }
    };
}
