package fr.fendato.android.hm2.data;

import android.support.annotation.StringRes;
import android.util.Pair;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.data.distant.utils.ProductCsvParser;
import fr.fendato.android.hm2.data.distant.utils.WebshopProductParser;
import fr.fendato.android.hm2.data.distant.xol.Licence;
import fr.fendato.android.hm2.data.distant.xol.XolApi;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.entities.Image;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.utilitaires.Utils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Upload local list to distant system.
 * About HortiBox :
 * - add images files to In folder
 * - send the csv file with local data
 * About WebShop :
 * - prepare and send XML file
 */
public class UploadDistant {

    public static final UploadDistant instance = new UploadDistant();

    private OnUploadProgressListener onUploadProgressListener;

    /**
     * The address of the XOL service: the system property xol.url when it is set.
     */
    private static final String XOL_URL = System.getProperty("xol.url", "https://www.catalog-host.example/api/");

    /**
     * These are reset by each sendData call and shared by every call on the single instance.
     */
    private int progressMaxValue = 0;
    private int progressCurrValue = 0;
    private static final int PROGRESS_INC_AUTH = 1;
    private static final int PROGRESS_INC_XOL_SEND_IMG_ITEM = 5;
    private static final int PROGRESS_INC_XOL_SEND_CSV = 2;
    private static final int PROGRESS_INC_WEB_SHOP_SEND_XML = 2;

    private void showProgress(@StringRes int resourceId, Object... formatArgs){
        // Rounded up. Example with two new images: max = 1 + 2*5 + 2 = 13, and after
        // authentication ceil(100*1/13) = 8. The max is always at least 3, so there is no division
        // by zero.
        int percentProgress = (int) Math.ceil(100.0 * progressCurrValue / progressMaxValue);
        onUploadProgressListener.onProgress(percentProgress, resourceId, formatArgs);
    }

    /**
     * Calculate max progress depending of data to be sent on xol and webshop if needed.
     * Depending of data to be sent, one can estimate progress being shown.
     * @param sendWebshop indicates, depending of product list data, if send to webshop is needed
     * @param newImages new images to be sent.
     * @return progress max value
     */
    private int calcProgressMax(boolean sendWebshop, List<Image> newImages) {
        int progressMax = 0;
        //authenticate
        progressMax += PROGRESS_INC_AUTH;
        //send images
        progressMax += newImages.size() * PROGRESS_INC_XOL_SEND_IMG_ITEM;
        //send list to xol
        progressMax += PROGRESS_INC_XOL_SEND_CSV;
        // This must match the condition in sendToWebShopIfNeeded, or the bar will stop short of
        // 100 or go past it.
        if(sendWebshop && AppPreferencesHelper.INSTANCE.getWebshopUpdatePref()){
            //send list to webshop
            progressMax += PROGRESS_INC_WEB_SHOP_SEND_XML;
        }
        return progressMax;
    }

    public Single<ProductListWithProducts> sendData(ProductListWithProducts productList, OnUploadProgressListener listener) {
        onUploadProgressListener = listener;

        List<Image> newImagesList = getNewImages(productList.getProductsWithImages());
        progressCurrValue = 0;
        progressMaxValue = calcProgressMax(productList.getListProduct().getOnWebshop(), newImagesList);
        showProgress(R.string.upload_progress_auth);
        // Progress runs in this order: authentication adds 1, each image adds 5 after its send,
        // the CSV adds 2, and the webshop adds 2 if counted. The last showProgress then reaches
        // 100.
        return Licence.instance.authenticate(AppPreferencesHelper.INSTANCE.getUserName(), AppPreferencesHelper.INSTANCE.getUserPassword(), Utils.getDevicesUniqueID(), false)
            .doOnComplete(() -> progressCurrValue ++)
            .andThen(sendNewImagesToXol(productList.getListProduct(), newImagesList))
            .doOnComplete(() -> showProgress(R.string.upload_progress_send_list_to_XOL, productList.getListProduct().getName()))
            .andThen(sendProductList(productList))
            .doOnComplete(() -> progressCurrValue += PROGRESS_INC_XOL_SEND_CSV)
            .andThen(sendToWebShopIfNeeded(productList))
            .doOnComplete(() -> showProgress(R.string.msg_send_xol_success))
            .andThen(Completable.fromAction(() -> Thread.sleep(500)))//just wait for displaying full progress bar
            .toSingle(() -> productList);
    }

    private Completable sendProductList(ProductListWithProducts productList) {
        // The list name goes into the path as it is; the file lands in the in folder.
        String fileDestPath = XOL_URL + "Hortibox?chemin=interne/edispo/in/" + productList.getListProduct().getName() + ".csv";
        return  AppDbHelper.getInstance().loadImages(productList)
                .flatMap(listWithProducts -> {
                    // OkHttp encodes the string in the charset declared here, CP1252, the one
                    // downloaded lists are read in.
                    String fileContent = ProductCsvParser.INSTANCE.serialize(listWithProducts);
                    RequestBody fileBody = RequestBody.create(
                            MediaType.parse("text/csv; charset=windows-1252"),
                            fileContent);
                    return XolApi.getInstance().sendProducts(getAuthHeader(), fileDestPath, fileBody);
                }).map(response -> {
                    // A non-200 reply fails the chain before setAllAsUnChanged runs, so the
                    // products stay marked as changed for the next upload.
                    if (response.code() != 200)
                        throw new UnsupportedOperationException("Send file erreur: " + response.body());
                    return response;
                }).ignoreElement()
                .andThen(Completable.fromAction(() -> AppDbHelper.getInstance().productDao().setAllAsUnChanged(productList.getListProduct().getId())));
    }

    private Completable sendToWebShopIfNeeded(ProductListWithProducts productList) {
        if(!AppPreferencesHelper.INSTANCE.getWebshopUpdatePref() || !productList.getListProduct().getOnWebshop()){
            return Completable.complete();
        }

        return
        Completable.fromAction(() -> showProgress(R.string.upload_progress_send_list_to_WebShop, productList.getListProduct().getName()))
                //load product list from db
                .andThen(AppDbHelper.getInstance().loadImages(productList))
                //static parsing
                .map(WebshopProductParser::toXml)
                //update webshop
                .flatMap(xml -> {
                    String fileDestPath = XOL_URL + "Catalogue?miseAJourLigne=true/";
                    RequestBody fileBody = RequestBody.create(MediaType.parse("text/plain"),xml);
                    return XolApi.getInstance().updateWebShop(getAuthHeader(), fileDestPath, fileBody);
                })
                //manage responses
                .map(response -> {
                    if (response.code() != 200)
                        throw new IllegalStateException("Send file erreur: " + response.errorBody().toString());
                    return response;
                })
                .ignoreElement()
                .doOnComplete(() -> progressCurrValue += PROGRESS_INC_WEB_SHOP_SEND_XML);
    }

    /**
     * Find all new images from ProductlistWithProducts.
     * @param productWithImagesList product list to process
     * @return list of new images
     */
    private List<Image> getNewImages(List<ProductWithImages> productWithImagesList) {
        List<Image> newImagesList = new ArrayList<>();

        for(ProductWithImages productWithImages : productWithImagesList){
            for(Image image : productWithImages.getImages()){
                //image is new if url is empty.
                if((image.getUrl() == null || image.getUrl().isEmpty()) && !image.containedBy(newImagesList)){
                    newImagesList.add(image);
                }
            }
        }
        return newImagesList;
    }

    /**
     * Insert images in the list folder of Xol HortiBox
     * @param productListDest list whose folder receives the images
     * @param imagesToSend images files to send
     * @return completable done when sent completed
     */
    private Completable sendNewImagesToXol(ProductList productListDest, List<Image> imagesToSend) {
        // Progress is shown before each upload with a 1-based index, and the counter is raised
        // only after the url is saved.
        return Single.just(imagesToSend)
                .flattenAsObservable(images -> images)

                //show progress
                .doOnNext(image -> showProgress(R.string.upload_progress_send_image, imagesToSend.indexOf(image)+1, imagesToSend.size()))

                //save on Xol and retrieve url
                .flatMap(image -> sendImageToXol(image, productListDest).toObservable(), Pair::new)

                //save returned url in new image
                .map(pair -> {
                    // The server path comes from the "chemin" header. If that header is absent,
                    // the url stays null and the image is sent again next time.
                    pair.first.setUrl(pair.second.headers().get("chemin"));
                    return pair.first;
                })
                .flatMap(image -> Completable.fromAction(() -> AppDbHelper.getInstance().imageDao().update(image)).andThen(Observable.just(image)))

                //increment progress
                .doOnNext(image -> progressCurrValue += PROGRESS_INC_XOL_SEND_IMG_ITEM)

                .toList()
                .ignoreElement();
    }

    private Single<Response<String>> sendImageToXol(Image image, ProductList productListDest) {

        File imageFile = new File(image.getImagePath());
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
        String fileDest = XOL_URL + "Hortibox?chemin=interne/edispo/in/" + productListDest.getName() + "/" + imageFile.getName();

        return XolApi.getInstance().sendImage(getAuthHeader(), fileDest, imageBody);
    }

    /**
     * Credentials are read at every call, so a change applies to the next request.
     */
    private String getAuthHeader () {
        return Utils.getAuthB64(AppPreferencesHelper.INSTANCE.getUserName(), AppPreferencesHelper.INSTANCE.getUserPassword());
    }

    /**
     * Deletes from the out folder, which is the folder UpdateLocal reads lists from.
     */
    public Completable deleteFileFromXol(String listName) {
        String fileDest = XOL_URL + "Hortibox?chemin=interne/edispo/out/" + listName + ".csv";
        return Completable.fromSingle(XolApi.getInstance().deleteFile(getAuthHeader(), fileDest));
    }

    public interface OnUploadProgressListener{
        void onProgress(int percentProgress, @StringRes int resourceId, Object... formatArgs);
    }
}
