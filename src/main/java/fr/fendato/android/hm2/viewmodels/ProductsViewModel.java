/*
 * Backs a screen that shows the products of one list. It loads them from the local database with
 * RxJava into itemsLiveData, then fills in each product's images. It follows network availability
 * and the count of edited products, uploads the list with progress updates, deletes the list, and
 * attaches camera or gallery pictures to selected products. Every query and every generated image
 * path uses idProductList, so setIdProductList must be called before start and before any load or
 * image call.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.widget.Toast;

import com.sangcomz.fishbun.FishBun;
import com.sangcomz.fishbun.adapter.image.impl.GlideAdapter;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.ProductsFrag;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.data.UploadDistant;
import fr.fendato.android.hm2.data.distant.xol.LicenceException;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.ProductImageLink;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.utilitaires.CamUtils;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.utilitaires.ImageFileUtils;
import fr.fendato.android.hm2.viewmodels.utils.NetworkMonitoring;
import fr.fendato.android.hm2.viewmodels.utils.SingleLiveEvent;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit2.HttpException;

/**
 * Passes itself to the NetworkMonitoring created in start, which reports connectivity changes
 * through onConnectionChanged.
 */
public class ProductsViewModel extends ViewModel implements NetworkMonitoring.OnConnectionChange {

    /**
     * Null until setIdProductList is called; after that it scopes every database query and
     * prefixes the generated image file names.
     */
    private String idProductList;
    /**
     * Set true when sendListHortiBox begins and reset by either the success handler or the error
     * handler.
     */
    public final ObservableBoolean isSending = new ObservableBoolean();
    public final ObservableBoolean isNetworkAvailable = new ObservableBoolean(false);
    public final ObservableList<ProductItemViewModel> itemViewModels = new ObservableArrayList<>();
    public final ObservableBoolean isListEdited = new ObservableBoolean();
    public final ObservableBoolean isSelectionModeObservable = new ObservableBoolean(false);
    public final ObservableBoolean isFabOpened = new ObservableBoolean(false);
    public final ObservableField<String> sendingProgressMessage = new ObservableField<>();
    public final ObservableField<Integer> sendingProgressValue = new ObservableField<>(0);
    public final ObservableList<ProductItemViewModel> sortedItemViewModels = new ObservableArrayList<>();
    /**
     * Starts from the stored preference, and both sort methods write it back so the choice
     * survives a restart.
     */
    public final ObservableBoolean isSorted = new ObservableBoolean(AppPreferencesHelper.INSTANCE.isListSorted());
    /**
     * Fired only when a send fails on a licence error or an HTTP 401, after the stored password
     * has been cleared.
     */
    public final SingleLiveEvent<Void> logOutEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> deleteListCompleteEvent = new SingleLiveEvent<>();
    public final MutableLiveData<ProductListWithProducts> actionAfterSendingEvent = new MutableLiveData<>();
    /**
     * Holds the list of the most recent load; the object also serves as the lock that guards
     * lastLoadRequest.
     */
    public final MutableLiveData<List<ProductItemViewModel>> itemsLiveData = new MutableLiveData<>();
    /**
     * One instance is shared on purpose: startCamera launches the capture with it, and
     * addImageMultiProductFromCamera later saves the picture through it.
     */
    private final CamUtils camUtils = new CamUtils();
    private boolean isSelectedWithoutImage = false;
    /**
     * Numbers each load request so that a stale result can be told apart; it is read and
     * incremented only while holding the itemsLiveData lock.
     */
    private int lastLoadRequest;

    public ProductsViewModel(@NonNull Application application) {
        super(application);
        // Reads the current state right away, so the flag is correct before the first connectivity
        // callback arrives.
        isNetworkAvailable.set(NetworkMonitoring.isNetworkAvailable(getContext()));
    }

    /**
     * The edited-count observer filters on idProductList, so this must run after setIdProductList;
     * both observers are tied to the given lifecycle.
     */
    public void start(LifecycleOwner lifecycle) {
        //init listener pour suivre la connexion au réseau
        new NetworkMonitoring(lifecycle, getContext(), this);
        //suit l'état d'édition (isListEdited)
        getDb().getEditedProductsNumber(idProductList).observe(lifecycle,
                integer ->
                        isListEdited.set(integer > 0)
        );
    }

    @Override
    public void onConnectionChanged(boolean isNetworkAvailable) {
        this.isNetworkAvailable.set(isNetworkAvailable);
    }

    /**
     * Changing the id reloads the full list at once, with no filter applied.
     */
    public void setIdProductList(String idProductList) {
        this.idProductList = idProductList;

        //on charge la liste complette
        loadAllProducts();
    }



    private void loadAllProducts() {
        loadProductsOnUI(getDb().productDao().getproducts(idProductList));
    }

    private void loadProductsFilteredAndWithoutImages() {
        loadProductsOnUI(getDb().productDao().searchProductsWithoutImage(idProductList));
    }

    /**
     * The phrase is wrapped in SQL wildcards, so "rose" becomes "%rose%" and matches any value
     * that contains it; a null or empty phrase falls back to the full list.
     */
    public void loadProducts(String searchPhrase) {
        if (searchPhrase != null && !searchPhrase.isEmpty()) {
            loadProductsOnUI(getDb().productDao().searchProducts(idProductList, "%" + searchPhrase + "%"));
        } else {
            loadAllProducts();
        }
    }

    /**
     * Uses the same wildcard wrapping as loadProducts, limited to products without images; a null
     * or empty phrase loads every product without images.
     */
    public void loadProductsFilteredAndWithoutImages(String searchPhrase) {
        if (searchPhrase != null && !searchPhrase.isEmpty()) {
            loadProductsOnUI(getDb().productDao().searchProductsWithoutImageFiltred(idProductList, "%" + searchPhrase + "%"));
        } else {
            loadProductsFilteredAndWithoutImages();
        }
    }

    /**
     * Passes the code as is, with no wildcards, so only exact barcode matches are returned.
     */
    public void loadProductsByGenCode(String genCode) {
        loadProductsOnUI(getDb().productDao().searchProductsByBarCode(idProductList, genCode));
    }

    private void loadProductsOnUI(Single<List<ProductWithImages>> dbrequest) {
        // The product list is posted first without waiting for images, then each product's images
        // are fetched and set on its ProductWithImages on the UI thread. postValue is needed
        // because doOnSuccess runs on the io scheduler. Only the last request issued posts its list,
        // so an earlier one that ends later can't replace it.
        final int request;
        synchronized (itemsLiveData) {
            // Pre-incrementing means the first load gets number 1. If loads 1 and 2 are in flight
            // and load 1 finishes last, then 1 != 2 and its list is dropped.
            request = ++lastLoadRequest;
        }
        // flatMap can emit products in any order, so Pair::new keeps each product next to its own
        // images and the subscriber sets them on the right one.
        add(dbrequest
                .doOnSuccess(productWithImages -> {
                    // Runs on the io thread. The image lookups below still run for a superseded
                    // request, even though its list is not posted.
                    List<ProductItemViewModel> items = ProductItemViewModel.from(getApplication(), productWithImages);
                    synchronized (itemsLiveData) {
                        //postValue publie la valeur sur le thread UI
                        if (request == lastLoadRequest) itemsLiveData.postValue(items);
                    }
                })
                .flattenAsFlowable(v -> v)
                .flatMap(
                        productWithImages ->
                                AppDbHelper.getInstance().imageDao()
                                        .getListImagesForProduct(productWithImages.getProduct().getId())
                                        .toFlowable(),
                        Pair::new
                )
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(resp ->
                        resp.first.setImages(resp.second))
        );
    }


    /**
     * getProductList is a Maybe; toSingle turns a missing list into an error, which the error
     * handler then reports. The images are attached before upload, and the isSending flag is set
     * on the calling thread before anything runs.
     */
    public void sendListHortiBox() {
        isSending.set(true);
        add(getDb().productListDao().getProductList(idProductList)
                .toSingle()
                .flatMap(productListWithProducts -> getDb().loadImages(productListWithProducts))
                .flatMap(productListWithProducts ->
                        UploadDistant.instance.sendData(productListWithProducts,
                                this::handleProgress))
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(
                        productListWithProducts -> handleSendDataSuccessfull(productListWithProducts),
                        throwable -> handleSendDataError(throwable)));
    }

    /**
     * Runs on the UI thread. It reloads the unfiltered list, so any active search filter is
     * dropped. The webshop line is added only when the list is on the webshop and the webshop
     * update preference is enabled.
     */
    private void handleSendDataSuccessfull(ProductListWithProducts productListWithProducts) {
        loadAllProducts();
        isSending.set(false);
        String sendDataSuccessfullSnackbar =
                Hm2App.getContext().getString(R.string.msg_send_xol_success);

        if (productListWithProducts.getListProduct().getOnWebshop()
                && AppPreferencesHelper.INSTANCE.getWebshopUpdatePref()
        ) {
            sendDataSuccessfullSnackbar +=
                    "\r\n" + Hm2App.getContext().getString(R.string.msg_send_webshop_success);
        }
        showSnackbarMessage(sendDataSuccessfullSnackbar);


        // setValue is safe here because observeOn moved delivery to the UI thread.
        actionAfterSendingEvent.setValue(productListWithProducts);
    }

    /**
     * A licence failure or an HTTP 401 clears the saved password and asks for a logout. Any other
     * error, for example an HTTP 500, shows only its message.
     */
    private void handleSendDataError(Throwable throwable) {
        isSending.set(false);
        if (throwable instanceof LicenceException
                || (throwable instanceof HttpException && ((HttpException) throwable).code() == 401)
        ) {
            AppPreferencesHelper.INSTANCE.setUserPassword(null);
            logOutEvent.call();
        } else {
            showSnackbarMessage(throwable.getMessage());
        }
    }

    /**
     * Its signature matches the progress callback that sendData receives as a method reference;
     * the string resource is formatted with the arguments that come with each update.
     */
    private void handleProgress(int progressPercent, @StringRes int stringRes, Object... stringArgs) {
        sendingProgressMessage.set(getContext().getString(stringRes, stringArgs));
        sendingProgressValue.set(progressPercent);
    }

    /**
     * Uses only the passed object, not idProductList; the remote file is identified by the list's
     * name, and deleteListCompleteEvent fires only once all three steps have completed.
     */
    public void deleteProducList(ProductListWithProducts productListWithProducts) {
        // Local products and their images are deleted first, then the list, and the remote file
        // only after both local steps complete. A failure shows its message.
        add(getDb().deleteProductsAndCleanImages(productListWithProducts.getProducts())
                .andThen(getDb().deleteList(productListWithProducts.getListProduct()))
                .andThen(UploadDistant.instance.deleteFileFromXol(
                        productListWithProducts.getListProduct().getName()))
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(deleteListCompleteEvent::call,
                        throwable -> showSnackbarMessage(throwable)));
    }

    /**
     * Toggling assumes the FAB menu is open, so launching the camera closes it.
     */
    public void startCamera(Fragment fragment) {
        onToggleFabMenu();
        camUtils.startCamera(fragment.getContext(), fragment, ProductsFrag.REQUEST_CAMERA);
    }

    public void onGalleryClicked(Fragment fragment) {
        onToggleFabMenu();

        // Sets both the picker limit and the count shown in the limit-reached message.
        int MAXNBIMGPERPRODUCT = 1;
        FishBun.with(fragment)
                .setImageAdapter(new GlideAdapter())
                .setMaxCount(MAXNBIMGPERPRODUCT)
                .setOkButtonDrawable(fragment.getActivity().getDrawable(
                        R.drawable.ic_done_white_24dp))
                .textOnImagesSelectionLimitReached(fragment.getActivity().getString(
                        R.string.message_images_limits_reached, String.valueOf(MAXNBIMGPERPRODUCT)))
                .startAlbum();
    }

    /**
     * Inserts the image row once to get its id, then pairs that saved image with every selected
     * product and runs addImageToProduct for each. Only when all of them complete are the links
     * and images reloaded on the UI thread; a single failure shows its message and skips the
     * reloads.
     */
    private void addImageMultiProduct(List<ProductWithImages> selectedProducts, String sImagePath) {
        //ajoute une image à chq produit contenu dans la liste et créé les liens nécessaires
        Image image = ImageFileUtils.getImageWithGeoLoc(sImagePath);
        image.setImagePath(sImagePath);

        // insertImages returns an array of generated row ids; the single image's id is the first
        // entry, narrowed from long to int.
        add(Single.fromCallable(() -> AppDbHelper.getInstance().imageDao().insertImages(image)[0])
                .map(idImage -> {
                    //on initialise l'idImage de l'objet Image déjà créé
                    image.setIdImage((int) idImage.longValue());
                    return image;
                })
                .toFlowable()
                .flatMap(savedImage -> Flowable.fromIterable(selectedProducts), Pair::new)
                .flatMapCompletable(
                        productWithImagesImagePair ->
                                addImageToProduct(productWithImagesImagePair.second, productWithImagesImagePair.first)
                )
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(() -> {
                            for (ProductWithImages product : selectedProducts) {
                                reloadImagesAndLinks(product);
                            }
                        },
                        throwable -> showSnackbarMessage(throwable)
                ));
    }

    public void addImageMultiProductFromCamera(List<ProductWithImages> selectedProducts) {
        // The path is prefixed with "MP" plus the list id; if saving fails, the message is shown
        // and nothing is stored.
        String sImagePath = FileUtils.generateImagePath("MP".concat(idProductList));
        File imageFile = new File(sImagePath);
        try {
            camUtils.savePictureAs(imageFile, AppPreferencesHelper.INSTANCE.getImageQualityPref());
        } catch (IOException e) {
            showSnackbarMessage(e);
            return;
        }

        addImageMultiProduct(selectedProducts, sImagePath);
    }

    public void addImagesMultiProductFromGallery(List<ProductWithImages> selectedProducts,
                                                 List<Uri> uris) {

        // A null product list or a null URI list ends the call quietly.
        if(uris == null || selectedProducts == null) return;

        // Each URI is handled in turn. On a copy failure the method returns, so later URIs are
        // skipped while earlier ones have already been added.
        for (Uri uri : uris) {
            String realPath = FileUtils.getRealPathFromURI(
                    getContext(),
                    uri);

            String sImagePath = FileUtils.generateImagePath("MP".concat(idProductList));
            File imageFile = new File(sImagePath);
            // A null real path short-circuits before the copy is attempted; both cases show the
            // same toast.
            if (realPath == null || !FileUtils.copyFile(new File(realPath), imageFile)) {
                //si la copie du fichier a échouée...
                Toast.makeText(
                        Hm2App.getContext(),
                        Hm2App.getContext().getString(R.string.erreur_copie_image,
                                sImagePath),
                        Toast.LENGTH_LONG).show();

                return;
            }
            // Rotation and compression apply to the app's own copy, never to the source file.
            ImageFileUtils.rotateAndCompressImage(
                    sImagePath,
                    imageFile,
                    AppPreferencesHelper.INSTANCE.getImageQualityPref());

            addImageMultiProduct(selectedProducts, sImagePath);
        }
    }

    /**
     * Returns a deferred Completable, so nothing is written until it is subscribed. Both branches
     * end with updateProductInfo, which marks the product edited and saves it.
     */
    private Completable addImageToProduct(ProductWithImages product, Image image) {
        /*
        La première table d'asso, productimagelink, stocke les liens d'images
        La photo avec orderimage=1 n'est jamais effacée :
        on se contente de lui changer l'id en lui refilant l'id de l'image
        * */

        Completable updateProductInfo =
                Completable.fromAction(() -> {
                    product.getProduct().setEdited();
                    getDb().productDao().update(product.getProduct());
                });

        // The new position is the link count plus one: with 2 links the image goes to position 3,
        // and with 0 links it goes to position 1.
        if (product.getProductImageLink().size() < 3) {
            /*si le linkList a moins de 3 photos
            On ajoute une photo en 2eme ou 3eme position + link
            * */
            int position = product.getProductImageLink().size() + 1;

            ProductImageLink link =
                    new ProductImageLink(product.getProduct().getId(), image.getIdImage(), position);
            return
                    Completable.fromAction(() -> getDb().imageDao().insertImages(image))
                            .andThen(
                                    Completable.fromAction(() ->
                                            getDb().productImageLinkDAO().insert(link)))
                            .andThen(updateProductInfo);

        } else {
            /* Si le linkList a déjà ses 3 photos
            On récup le link à l'orderimage=1
            On met l'id à jour dans le productimagelink
            On insère la nouvelle image
            On efface les images orphelines
            * */
            ProductImageLink link =
                    ProductImageLink.getFirstLink(product.getProductImageLink());
            // getFirstLink can return null, and that case becomes an error Completable rather than
            // an exception.
            if (link != null) {
                // The old id is captured now because the link object is changed on the next line,
                // while the deletion still needs the old key.
                int oldIdImage = link.getIdImage();
                link.setIdImage(image.getIdImage());

                // idImage is part of the link's key, so the link is replaced rather than updated.
                return
                        Completable.fromAction(() -> getDb().productImageLinkDAO().deleteProductImageLink(link.getIdProduct(), oldIdImage))
                                .andThen(Completable.fromAction(() -> getDb().productImageLinkDAO().insert(link)))
                                .andThen(Completable.fromAction(() -> getDb().imageDao().insertImages(image)))
                                .andThen(getDb().deleteImagesWithoutLinks())
                                .andThen(updateProductInfo);
            } else {

                return Completable.error(new Exception("This product has links but has no 1st link (orderImage == 1 not found)"));
            }
        }
    }

    /**
     * Runs two independent queries whose results reach the UI thread in either order; a null
     * product is ignored.
     */
    private void reloadImagesAndLinks(ProductWithImages product) {
        if (product == null) {
            return;
        }

        add(getDb().productImageLinkDAO().getProductImageLinkByProductId(product.getProduct().getId())
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(product::setProductImageLink));

        add(getDb().imageDao().getListImagesForProduct(product.getProduct().getId())
                .subscribeOn(getScheduler().io())
                .observeOn(getScheduler().ui())
                .subscribe(listimages -> {
                    // The existing image list is cleared and refilled in place rather than
                    // replaced, so anything holding that list sees the new contents.
                    product.getImages().clear();
                    product.getImages().addAll(listimages);
                }));
    }


    /**
     * This flag is only stored and returned here and never drives a query in this class.
     */
    public boolean isSelectedWithoutImage() {
        return isSelectedWithoutImage;
    }

    public void setSelectedWithoutImage(boolean isSelectedWithoutImage) {
        this.isSelectedWithoutImage = isSelectedWithoutImage;
    }

    public void onSelectionModeChangeState(boolean isSelectionMode) {
        isSelectionModeObservable.set(isSelectionMode);
    }

    /**
     * Also called by startCamera and onGalleryClicked, so it closes the menu on the assumption
     * that it is open.
     */
    public void onToggleFabMenu() {
        isFabOpened.set(!isFabOpened.get());
    }

    /**
     * Sorts a snapshot copy; later changes to itemViewModels do not reach sortedItemViewModels
     * until this runs again.
     */
    public void sortByNumArticleAndLabel() {
        sortedItemViewModels.clear();
        sortedItemViewModels.addAll(itemViewModels);
        ProductItemViewModel.sortProductsByLabelThenNoArticle(sortedItemViewModels);
        isSorted.set(true);
        AppPreferencesHelper.INSTANCE.setListSorted(true);
    }

    /**
     * sortedItemViewModels keeps its last contents; only the flag and the stored preference
     * change.
     */
    public void sortByDefaultOrder() {
        isSorted.set(false);
        AppPreferencesHelper.INSTANCE.setListSorted(false);
    }
}
