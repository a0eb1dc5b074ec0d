package fr.fendato.android.hm2.data.local.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.arch.persistence.room.Update;

import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductWithImages;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface ProductDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Product... products);

    @Delete
    void delete(Product... products);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Product... products);

    @Query("UPDATE Product SET state = 2 WHERE codeProductList LIKE :codeProductList")
    void setAllAsUnChanged(String codeProductList);

    @Query("DELETE FROM Product")
    void deleteAll();

    @Transaction
    @Query("SELECT * FROM Product WHERE codeProductList LIKE :codeProductList  ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> getproducts(String codeProductList);

    @Transaction
    @Query("SELECT Product.* FROM Product "
            + " LEFT JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id "
            + " WHERE codeProductList LIKE :codeProductList "
            + " AND ProductImageLink.idProduct IS NULL ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> searchProductsWithoutImage(String codeProductList);

    @Transaction
    @Query("SELECT * FROM Product WHERE codeProductList LIKE :codeProductList AND (label LIKE :searchText OR qtyAvailable LIKE :searchText OR comment LIKE :searchText OR externalCode Like :searchText) ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> searchProducts(String codeProductList, String searchText);

    @Transaction
    @Query("SELECT Product.* FROM Product "
            + " LEFT JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id "
            + " WHERE codeProductList LIKE :codeProductList "
            + " AND ProductImageLink.idProduct IS NULL "
            + " AND (label LIKE :searchText OR qtyAvailable LIKE :searchText OR comment LIKE :searchText OR externalCode Like :searchText) "
            + " ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> searchProductsWithoutImageFiltred(String codeProductList, String searchText);

    @Transaction
    @Query("SELECT * FROM Product WHERE codeProductList LIKE :codeProductList AND genCode =:genCode ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> searchProductsByBarCode(String codeProductList, String genCode);

    @Transaction
    @Query("SELECT * FROM Product "
            + " INNER JOIN ProductImageLink ON ProductImageLink.idProduct = Product.id "
            + " WHERE ProductImageLink.idImage = :imageId ORDER BY noOrdre, id")
    Single<List<ProductWithImages>> getProductsByImage(int imageId);

    @Query("SELECT count(*) FROM Product WHERE state IN (1, 3)")
    LiveData<Integer> getUpdatingProductCount();

    @Query("SELECT count(*) FROM Product WHERE state IN (1, 3) AND codeProductList =:codeList")
    LiveData<Integer> getUpdatingProductCount(String codeList);

    @Transaction
    @Query("SELECT * FROM Product WHERE id=:id")
    Single<ProductWithImages> getProductById(int id);
}
