/*
 * Holds the state of a product detail screen: it loads a product with its images from the local
 * database, saves the product whenever one of its properties changes, and attaches new images
 * taken by the camera or picked from the gallery. Database work runs on the io scheduler and
 * results are applied on the UI thread, with each subscription passed to add. The methods that act
 * on the current product read it from productWithImagesObservableField and return early when it is
 * empty, while init publishes its load through productWithImagesMutableLiveData. Edits are
 * signalled through onProductEditedEvent and refreshMenuEvent, and the FAB menu and gallery picker
 * cap a product at three images.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;
import android.widget.Toast;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.ProductDetailActivity;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.utilitaires.CamUtils;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.utilitaires.ImageFileUtils;
import fr.fendato.android.hm2.viewmodels.utils.SingleLiveEvent;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProductDetailViewModel extends ViewModel {
    public final ObservableField<ProductWithImages> productWithImagesObservableField=new ObservableField<>();
    public final MutableLiveData<ProductWithImages> productWithImagesMutableLiveData=new MutableLiveData<>();
    /**
     * Fired as soon as the product is changed, before its database update has finished.
     */
    public final SingleLiveEvent<Void> onProductEditedEvent=new SingleLiveEvent<>();
    /**
     * Fired after a database write or reload completes, so the menu can reflect the new product or
     * image state.
     */
    public final SingleLiveEvent<Void>refreshMenuEvent=new SingleLiveEvent<>();
    /**
     * onToggleFabMenu sets this to true only while fewer than three images are attached.
     */
    public final ObservableBoolean isFabOpened=new ObservableBoolean(false);
    private final CamUtils camUtils=new CamUtils();


    public ProductDetailViewModel(Application application) {super(application);}

    /**
     * Zips the product query with its image query so that one ProductWithImages carrying both
     * reaches the UI thread, then hooks a callback that saves the product on later changes.
     */
    public void init(int productId){
        add(getDb().productDao().getProductById(productId)
                .zipWith(getDb().imageDao().getListImagesForProduct(productId),(productWithImages, images) -> {
                    productWithImages.setImages(images);
                    return productWithImages;
                })
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(productWithImages -> {
                    productWithImagesMutableLiveData.setValue(productWithImages);
                    // Any property change, whichever field it concerns, marks the product edited
                    // and writes the whole row on the io scheduler. The menu refresh waits for
                    // that write, while onProductEditedEvent fires at once.
                    productWithImages.getProduct().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable observable, int i) {
                            Product product = productWithImages.getProduct();
                            product.setEdited();
                            add(Completable.fromAction(()->{
                                AppDbHelper.getInstance().productDao().update(product);
                            })
                            .subscribeOn(getScheduler().io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(()->{
                                refreshMenuEvent.call();
                            }));
                            onProductEditedEvent.call();
                        }
                    });
                }, throwable -> showSnackbarMessage(throwable))
        );
    }


    /**
     * Runs two independent queries for the current product, and each result replaces only its own
     * part. The menu can therefore refresh twice, in either order.
     */
    public void reloadImagesAndLinks(){
        ProductWithImages productWithImages=productWithImagesObservableField.get();
        if (productWithImages==null) return;

        // reload the product's image links
        add(getDb().productImageLinkDAO().getProductImageLinkByProductId(productWithImages.getProduct().getId())
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(productImageLinks -> {
                    productWithImages.setProductImageLink(productImageLinks);
                    refreshMenuEvent.call();
                }));
        // reload the product's images
        add(getDb().imageDao().getListImagesForProduct(productWithImages.getProduct().getId())
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(images -> {
                    // Clears and refills the existing list instead of replacing it, so anything
                    // holding a reference to that list sees the new content.
                    productWithImages.getImages().clear();
                    productWithImages.getImages().addAll(images);
                    refreshMenuEvent.call();
                }));
    }

    /**
     * Shared by the camera and gallery paths. It marks the product edited and saves it, inserts
     * the images, links each new image id to the product, and appends the images to the in-memory
     * list only after both inserts succeed.
     */
    private void addImagesProduct(ProductWithImages productWithImages, List<String> urlFilePath){
        onProductEditedEvent.call();

        final Product product = productWithImages.getProduct();
        product.setEdited();
        add(Completable.fromAction(()->{
            AppDbHelper.getInstance().productDao().update(product);
        }).subscribeOn(getScheduler().io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(()->{
                    refreshMenuEvent.call();
                }));

        final List<Image> images=new ArrayList<>();
        for (String urlPath : urlFilePath) {
            final Image image=ImageFileUtils.getImageWithGeoLoc(urlPath);
            image.setImagePath(urlPath);
            images.add(image);
        }

        // ids[i] is paired with images.get(i) by index, so the insert must return one id per image
        // in array order.
        add(Single.fromCallable(()->getDb().imageDao().insertImages(images.toArray(new Image[0])))
                .flatMap(ids->{
                    List<ProductImageLink> productImageLinks=new ArrayList<>();
                    for (int i = 0; i < ids.length; i++) {
                        // Orders are numbered from one and continue after the images already
                        // attached. With two images attached and two new ids, the links get orders
                        // 3 and 4. The new images are appended only later, so the count here
                        // excludes them.
                        final int order= productWithImages.getImages().size() + i +1;
                        images.get(i).setIdImage((int) ids[i]);
                        productImageLinks.add(new ProductImageLink(productWithImages.getProduct().getId(),images.get(i).getIdImage(),order));
                    }
                    return Single.fromCallable(()->getDb().productImageLinkDAO().insert(productImageLinks.toArray(new ProductImageLink[0])));
                })
                .subscribeOn(getScheduler().io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(longs -> {
                    productWithImages.getImages().addAll(images);
                    refreshMenuEvent.call();
                },throwable -> showSnackbarMessage(throwable)));
    }

    public void addImageProductFromCamera(){
        ProductWithImages productWithImages=productWithImagesObservableField.get();
        if (productWithImages==null) return;

        // The new file path is generated from "P" followed by the product id.
        final String urlPicPath=FileUtils.generateImagePath("P".concat(String.valueOf(productWithImages.getProduct().getId())));
        List<String> urlFilePath=new ArrayList<>();
        urlFilePath.add(urlPicPath);

        final File file = new File(urlPicPath);
        // If saving the picture at the preferred quality throws, the error is shown and no image
        // is added.
        try {
            camUtils.savePictureAs(file , AppPreferencesHelper.INSTANCE.getImageQualityPref());
        } catch (IOException e) {
            showSnackbarMessage(e);
            return;
        }

        addImagesProduct(productWithImages,urlFilePath);
    }

    public void onCamClicked(Activity activity){
        onToggleFabMenu();
        // The camera is started with the ProductDetailActivity.REQUEST_CAMERA request code.
        camUtils.startCamera(activity,null,ProductDetailActivity.REQUEST_CAMERA);
    }

    public void onGaleryClicked(Activity activity){
        onToggleFabMenu();
        ProductWithImages productWithImages=productWithImagesObservableField.get();
        if (productWithImages==null) return;

        // The picker allows only the slots left under the three-image cap. With one image
        // attached, at most 2 can be chosen, and the limit message shows that same number.
        FishBun.with(activity)
                .setImageAdapter(new GlideAdapter())
                .setMaxCount(3 - productWithImages.getImages().size())
                .setOkButtonDrawable(activity.getDrawable(R.drawable.ic_done_white_24dp))
                .textOnImagesSelectionLimitReached(activity.getString(R.string.message_images_limits_reached,
                        String.valueOf(3 - productWithImages.getImages().size())))
                .startAlbum();
    }

    /**
     * Opening does nothing when no product is loaded, and is refused with a toast when three or
     * more images are attached. Closing is never refused.
     */
    public void onToggleFabMenu() {
        if (!isFabOpened.get()) {
            final ProductWithImages productWithImages=productWithImagesObservableField.get();
            if (productWithImages==null) return;
            if (productWithImages.getImages().size()<3){
                isFabOpened.set(true);
            }else{
                Toast.makeText(Hm2App.getContext(),R.string.message_images_limits,Toast.LENGTH_LONG).show();
            }
        }else {
            isFabOpened.set(false);
        }
    }

    /**
     * Copies each picked image into a new app file, rotates and compresses it at the preferred
     * quality, then hands the collected paths to addImagesProduct.
     */
    public void addImagesProductFromGallery(List<Uri> galeryImages){
        ProductWithImages productWithImages=productWithImagesObservableField.get();
        if (productWithImages==null || galeryImages==null) return;

        List<String> urlFilePath=new ArrayList<>();
        // copy the selected images into the app's image folder
        for (Uri galeryImage : galeryImages) {
            final String urlPath = FileUtils.getRealPathFromURI(getContext(), galeryImage);

            final String urlPicPath = FileUtils.generateImagePath("P".concat(String.valueOf(productWithImages.getProduct().getId())));
            final File out = new File(urlPicPath);
            // A missing source path or a failed copy shows a toast and stops the loop. Images
            // copied before it are still added, and the rest are skipped.
            if (urlPath == null || !FileUtils.copyFile(new File(urlPath), out)) {
                Toast.makeText(Hm2App.getContext(), Hm2App.getContext().getString(R.string.erreur_copie_image, urlPicPath), Toast.LENGTH_LONG).show();
                break;
            }
            ImageFileUtils.rotateAndCompressImage(urlPicPath,out, AppPreferencesHelper.INSTANCE.getImageQualityPref());
            urlFilePath.add(urlPicPath);
        }

        // This runs even when no copy succeeded, so the product is still marked edited and saved.
        addImagesProduct(productWithImages,urlFilePath);
    }

    /**
     * Rewrites each stored link's order from the position of its image in the in-memory list, runs
     * the updates through flatMap, and waits for all of them to finish.
     */
    public void updateImageOrder(ProductWithImages productWithImages){
        add(AppDbHelper.getInstance().getProductImageLinks(productWithImages.getProduct().getId())
                .flattenAsObservable(productImageLinks -> productImageLinks)
                .flatMap(productImageLink -> setImageOrder(productWithImages,productImageLink).toObservable())
                .ignoreElements()
                .subscribeOn(Schedulers.io())
                .observeOn(getScheduler().ui())
                .subscribe(()->{
                    // Reached only after every link update has completed.
                    productWithImages.getProduct().setEdited();
                },throwable -> {

                }));

    }

    /**
     * Sets the link's order to the one-based position of its image, so the image at index 0 gets
     * order 1. A link whose image is not in the list keeps its old order. The new order is set at
     * once, but the database write runs only when the returned Completable is subscribed.
     */
    private Completable setImageOrder(ProductWithImages productWithImages, ProductImageLink productImageLink) {
        for (int i = 0; i < productWithImages.getImages().size(); i++) {
            if (productWithImages.getImages().get(i).getIdImage()==productImageLink.getIdImage()){
                productImageLink.setOrderImage(i+1);
                break;
            }
        }
        return Completable.fromAction(()->getDb().productImageLinkDAO().updateProductImageLink(productImageLink));
    }

    /**
     * Sets the flag to 1 only when the label gains focus; losing focus leaves it unchanged.
     */
    public void setLabelUpdated(boolean isLabelFocused){
        if (isLabelFocused){
            productWithImagesObservableField.get().getProduct().setOdlModifDesign(1);
        }
    }
}
