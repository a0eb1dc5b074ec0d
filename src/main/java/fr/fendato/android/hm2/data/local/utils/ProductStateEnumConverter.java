package fr.fendato.android.hm2.data.local.utils;

import android.arch.persistence.room.TypeConverter;

import fr.fendato.android.hm2.entities.Product;

/**
 * Stores the product state as NONE 0, EDITED 1, UPLOADED 2, REEDITED 3, the values the queries
 * use.
 */
public class ProductStateEnumConverter {
    @TypeConverter
    public static int toOrdinal(Product.StateEnum state) {
        return state == null ? 0 : state.ordinal();
    }

    @TypeConverter
    public static Product.StateEnum fromOrdinal(int ordinal) {
        return Product.StateEnum.values()[ordinal];
    }
}
