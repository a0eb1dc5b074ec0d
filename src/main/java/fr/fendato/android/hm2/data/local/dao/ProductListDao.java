/*
 * Declares the Room access methods for ProductList rows: reads return ProductListWithProducts
 * results inside a transaction, and writes insert (replacing on conflict), update, delete given
 * rows or clear the table.
 */
package fr.fendato.android.hm2.data.local.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface ProductListDao {

    @Query("SELECT * FROM ProductList")
    @Transaction
    List<ProductListWithProducts> getProductList();

    /**
     * LIKE treats % and _ in listId as wildcards; the Maybe emits nothing when no row matches.
     */
    @Query("SELECT * FROM ProductList WHERE id LIKE :listId")
    @Transaction
    Maybe<ProductListWithProducts> getProductList(String listId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ProductList... productLists);

    @Update
    void update(ProductList... productLists);

    @Delete
    void delete(ProductList... productLists);

    @Query("DELETE FROM ProductList")
    void deleteAll();
}
