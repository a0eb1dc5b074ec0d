/*
 * Backs a gallery dialog for one product's images. initImagesListAsync loads the images into
 * imageList and records the product id, and saveCroppedImage later uses that id to name the new
 * file. deletePicture and saveCroppedImage both work on the list held in imageList, one by object
 * and one by position, so the list must be loaded before either is called. Database work runs on
 * an I/O scheduler. Results come back as LiveData values: onDeletePicture receives the deleted
 * image id, and imageDialog receives the long[] that insertImages returns.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.net.Uri;
import android.support.annotation.NonNull;

import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class DialogGalleryViewModel extends ViewModel {
  public final MutableLiveData<List<Image>> imageList = new MutableLiveData<>();
  public final MutableLiveData<long[]> imageDialog = new MutableLiveData<>();
  public final MutableLiveData<Integer> onDeletePicture = new MutableLiveData<>();

  /**
   * Stays -1 until initImagesListAsync runs, so calling saveCroppedImage before that builds the
   * file name from "P-1".
   */
  private int currProdId = -1;

  public DialogGalleryViewModel(@NonNull Application application) {
    super(application);
  }

  public void initImagesListAsync(final int idProduct) {
    currProdId = idProduct;
    add(getDb().imageDao().getListImagesForProduct(idProduct)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(imageList::postValue));
  }

  /**
   * When onlyFromProduct is false, the image is unlinked from every product that references it;
   * otherwise it is unlinked only from idProduct. The image leaves the in-memory list at once,
   * before any database work completes.
   */
  public void deletePicture(int idProduct, Image image, boolean onlyFromProduct) {
    getImageList().remove(image);
    Completable deleteTask;

    if (!onlyFromProduct) {
      // Each link row produces one deletePictureFromProduct call for its product, and the
      // completable ends when all of them end; with no links it completes straight away.
      deleteTask = getDb().productImageLinkDAO().getProductImageLinkByImageId(image.getIdImage())
          .flattenAsObservable(link -> link)
          .flatMapCompletable(link -> getDb().deletePictureFromProduct(link.getIdProduct(), image));
    } else {
      deleteTask = getDb().deletePictureFromProduct(idProduct, image);
    }

    add(deleteTask.subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(() -> onDeletePicture.postValue(image.getIdImage())));
  }

  public List<Image> getImageList() {
    return imageList.getValue();
  }

  /**
   * Returns the updated Image at once while the database update runs in the background. Returns
   * null if the copy fails, leaving the image and its old file untouched. position indexes the
   * list loaded into imageList.
   */
  public Image saveCroppedImage(Uri croppedImageUri, final int position) {
    String croppedPath = FileUtils.generateImagePath("P" + currProdId);
    if (!FileUtils.copyFile(new File(croppedImageUri.getPath()), new File(croppedPath))) {
      showSnackbarMessage("Copy file from %s to %s error", croppedImageUri.getPath(), croppedPath);
      return null;
    }

    final Image image = getImageList().get(position);
    String originPath = image.getImagePath();
    // A failed delete of the old file only shows a message; the image is still switched to the
    // cropped copy.
    if (!FileUtils.deleteFileFromStorage(originPath)) {
      showSnackbarMessage("Can't delete file %s", originPath);
    }
    image.setImagePath(croppedPath);
    //on met à jour la base
    add(getDb().productDao().getProductsByImage(image.getIdImage())
        .flattenAsFlowable(products -> products)
        .map(products -> {
          Product loadProduct = products.getProduct();
          loadProduct.setEdited();
          return loadProduct;
        })
        .toList()
        .flatMapCompletable(products -> getDb().updateProducts(products))
        .andThen(Single.fromCallable(() -> getDb().imageDao().insertImages(image)))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(imageDialog::postValue));
    return image;
  }
}
