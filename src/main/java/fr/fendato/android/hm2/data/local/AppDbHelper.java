/*
 * Room database of product lists, products, images and their links, opened once per process and
 * wrapping DAO calls in RxJava types. Writes built with Completable.fromAction run their DAO call
 * only on subscription, on the subscribing thread. Deleting products, or a picture from a product,
 * runs in a fixed order: links first, then the product rows or update, then a sweep that removes
 * each unlinked image's file and row. loadImages fills every product of a list with its images,
 * one query per product.
 */
package fr.fendato.android.hm2.data.local;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;
import android.util.Pair;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.data.local.dao.ImageDao;
import fr.fendato.android.hm2.data.local.dao.ProductDao;
import fr.fendato.android.hm2.data.local.dao.ProductImageLinkDao;
import fr.fendato.android.hm2.data.local.dao.ProductListDao;
import fr.fendato.android.hm2.data.local.updatedb.Migration01;
import fr.fendato.android.hm2.data.local.updatedb.Migration02;
import fr.fendato.android.hm2.data.local.updatedb.Migration03;
import fr.fendato.android.hm2.data.local.utils.DateConverter;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.utilitaires.FileUtils;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema version 4; the migrations added in getInstance must chain each older version up to it, or
 * Room fails when opening an older database.
 */
@Database(entities = {ProductList.class, Product.class, Image.class, ProductImageLink.class}, version = 4)
@TypeConverters(DateConverter.class)
public abstract class AppDbHelper extends RoomDatabase {
  private final static String DATABASE_NAME = "hm2-db";
  private static AppDbHelper instance;

  // Synchronized so that concurrent first calls build only one database; Hm2App.getContext() must
  // already be available.
  public static synchronized AppDbHelper getInstance() {

    if (instance == null) {

      instance = Room.databaseBuilder(Hm2App.getContext(), AppDbHelper.class, DATABASE_NAME)
        .addMigrations(Migration01.MIGRATION_1_2, Migration02.MIGRATION_2_3, Migration03.MIGRATION_3_4)
        .build();

    }

    return instance;
  }

  public abstract ProductDao productDao();

  public abstract ProductListDao productListDao();

  public abstract ProductImageLinkDao productImageLinkDAO();

  public abstract ImageDao imageDao();

  /**
   * charge l'ensemble des photos associées à la liste de produits
   */
  public Single<ProductListWithProducts> loadImages(ProductListWithProducts productListWithProducts) {
    // Pairs each product with the images fetched for its ID and sets them on the product. It then
    // collects the products and puts them back on the same ProductListWithProducts, which is
    // changed in place and emitted.
    return Flowable.fromIterable(productListWithProducts.getProductsWithImages())
      .flatMap(p -> this.imageDao()
          .getListImagesForProduct(p.getProduct().getId())
          .toFlowable()
        , Pair::new)
      .map(pair -> {
        pair.first.setImages(pair.second);
        return pair.first;
      })
      .toList()
      .map(p -> {
        productListWithProducts.setProductsWithImages(p);
        return productListWithProducts;
      });
  }

  // acces et maj des base locales

  private Completable deleteImages(List<Image> imagesToDelete) {
    // supprimer l'image du stockage
    List<Integer> idImagesToDelete = new ArrayList<>();
    // Files are deleted at once, when deleteImages is called. Row deletion waits for subscription,
    // so files go even if the returned Completable never runs.
    for (Image image : imagesToDelete) {
      idImagesToDelete.add(image.getIdImage());
      FileUtils.deleteFileFromStorage(image.getImagePath());
    }

    return Completable.fromAction(() -> this
        .imageDao()
        .deleteImages(idImagesToDelete.toArray(new Integer[0]))
    );
  }

  // Runs after link removal in both deletion chains, so an image still linked to another product
  // keeps its file and row.
  public Completable deleteImagesWithoutLinks() {
    return this.imageDao()
      .getImagesWithoutLinks()
      .flatMapCompletable(this::deleteImages);
  }

  // Removes every link of the given products by product ID. This comes before the product rows, so
  // the later sweep sees their images as unlinked.
  private Completable deleteImageLinks(@NonNull List<Product> productToDelete) {
    List<Integer> idProductsToDelete = new ArrayList<>();
    for (Product p : productToDelete) {
      idProductsToDelete.add(p.getId());
    }
    return Completable.fromAction(() -> this.productImageLinkDAO().deleteProductImageLink(idProductsToDelete.toArray(new Integer[0])));
  }

  // Marks the product edited and saves it. It then removes only this product-image link and sweeps
  // unlinked images, so an image shared with another product survives.
  public Completable deletePictureFromProduct(int idProduct, Image image) {
    return this.productDao().getProductById(idProduct)
      .map(p -> {
        p.getProduct().setEdited();
        return p;
      })
      .flatMapCompletable(p -> Completable.fromAction(() -> this.productDao().update(p.getProduct())))
      .andThen(Completable.fromAction(() -> this.productImageLinkDAO().deleteProductImageLink(idProduct, image.getIdImage())))
      .andThen(this.deleteImagesWithoutLinks());
  }

  public Maybe<List<ProductImageLink>> getProductImageLinks(int productId) {
    return this.productImageLinkDAO().getProductImageLinks(productId);
  }

  public LiveData<Integer> getEditedProductsNumber() {
    return this.productDao().getUpdatingProductCount();
  }

  public LiveData<Integer> getEditedProductsNumber(String listId) {
    return this.productDao().getUpdatingProductCount(listId);
  }

  public Completable insertProducts(List<Product> products) {
    return Completable.fromAction(() -> this.productDao().insert(products.toArray(new Product[0])));
  }

  public Completable updateProducts(List<Product> products) {
    return Completable.fromAction(() -> this.productDao().update(products.toArray(new Product[0])));
  }

  private Completable deleteProducts(List<Product> products) {
    return Completable.fromAction(() -> this.productDao().delete(products.toArray(new Product[0])));
  }

  // Order matters: sweeping before removing the links would still find these products' images
  // linked and keep them.
  public Completable deleteProductsAndCleanImages(List<Product> products) {
    return this.deleteImageLinks(products)
      .andThen(this.deleteProducts(products))
      .andThen(this.deleteImagesWithoutLinks());
  }

  // Returns what getProductList gives, without loading images; loadImages does that. A null result
  // completes the Maybe empty.
  public Maybe<List<ProductListWithProducts>> getProductListWithProductsWithImages() {

    return Maybe.fromCallable(() -> this.productListDao().getProductList());

  }

  /**
   * Insertion de listes
   */
  public Completable insertLists(List<ProductList> productLists) {
    return Completable.fromAction(() -> this.productListDao().insert(productLists.toArray(new ProductList[0])));
  }

  public Completable updateLists(List<ProductList> productLists) {
    return Completable.fromAction(() -> this.productListDao().update(productLists.toArray(new ProductList[0])));
  }

  public Completable deleteList(List<ProductList> productLists) {
    return Completable.fromAction(() -> this.productListDao().delete(productLists.toArray(new ProductList[0])));
  }

  public Completable deleteList(ProductList productList) {
    return Completable.fromAction(() -> this.productListDao().delete(productList));
  }
}
