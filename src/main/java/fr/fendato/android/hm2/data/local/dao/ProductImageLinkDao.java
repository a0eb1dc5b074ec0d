/*
 * Room data access for the ProductImageLink rows, each tying a product id to an image id with an
 * orderImage value. Rows are written with replace on conflict, deleted by product and image pair,
 * by a set of product ids or all at once, and read by product or by image as RxJava results.
 */
package fr.fendato.android.hm2.data.local.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import fr.fendato.android.hm2.entities.ProductImageLink;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface ProductImageLinkDao {

    /**
     * On a key clash the old row is removed and the new one written; the array holds one row id
     * per argument, in the same order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insert(ProductImageLink... productImageLinks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateProductImageLink(ProductImageLink... productImageLink);

    @Query("DELETE FROM ProductImageLink where idProduct=:productId and idImage=:imageId ")
    void deleteProductImageLink(int productId, int imageId);

    @Query("DELETE FROM ProductImageLink")
    void deleteAll();

    @Query("SELECT * FROM ProductImageLink WHERE idProduct=:productId ")
    Maybe<List<ProductImageLink>> getProductImageLinks(int productId);

    /**
     * Unlike getProductImageLinks, this query sorts by orderImage, so it gives a product's images
     * in display sequence.
     */
    @Query("SELECT * FROM ProductImageLink WHERE ProductImageLink.idProduct=:productId order by orderImage ")
    Single<List<ProductImageLink>> getProductImageLinkByProductId(int productId);

    @Query("SELECT * FROM ProductImageLink WHERE ProductImageLink.idImage=:imageId ")
    Single<List<ProductImageLink>> getProductImageLinkByImageId(int imageId);

    @Query("DELETE FROM ProductImageLink WHERE idProduct IN (:productIds)")
    void deleteProductImageLink(Integer... productIds);
}
