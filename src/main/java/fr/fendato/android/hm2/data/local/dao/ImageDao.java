package fr.fendato.android.hm2.data.local.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import fr.fendato.android.hm2.entities.Image;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ImageDao {

    @Query("SELECT Image.* FROM Image INNER JOIN ProductImageLink ON ProductImageLink.idImage = Image.idImage WHERE ProductImageLink.idProduct = :idProduct ORDER BY ProductImageLink.orderImage")
    Single<List<Image>> getListImagesForProduct(int idProduct);

    /**
     * An image whose id is already stored is replaced, e.g. after a crop.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertImages(Image... images);

    @Update
    void update(Image image);

    @Query("DELETE FROM Image WHERE idImage IN (:idImages)")
    void deleteImages(Integer... idImages);

    @Query("DELETE FROM Image")
    void deleteAll();

    @Query("SELECT * FROM Image WHERE idImage NOT IN (SELECT idImage FROM ProductImageLink)")
    Single<List<Image>> getImagesWithoutLinks();
}
