package fr.fendato.android.hm2.data;

import android.util.Pair;

import fr.fendato.android.hm2.data.distant.utils.ProductCsvParser;
import fr.fendato.android.hm2.data.distant.xol.Licence;
import fr.fendato.android.hm2.data.distant.xol.XolApi;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxFtpFile;
import fr.fendato.android.hm2.data.distant.xol.entities.HboxFtpRoot;
import fr.fendato.android.hm2.data.distant.xol.entities.WshopCatalogue;
import fr.fendato.android.hm2.data.distant.xol.entities.WshopListCatalogues;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.data.local.MergeResult;
import fr.fendato.android.hm2.entities.Product;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.entities.ProductWithImages;
import fr.fendato.android.hm2.utilitaires.Utils;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.xml.stream.XMLStreamException;

/**
 * Update local data from remote data.
 * Compare remote data with local, update local data and return the conflicting data.
 */
public class UpdateLocal {

    public static final UpdateLocal INSTANCE = new UpdateLocal();

    /**
     * Only the Hortibox load is chained after authentication; the webshop catalogue and the local
     * lists are zipped in and so are not held back until authentication completes.
     */
    public Maybe<MergeResult> run(){
        String authB64 = Utils.getAuthB64(AppPreferencesHelper.INSTANCE.getUserName(), AppPreferencesHelper.INSTANCE.getUserPassword());

        return Licence.instance.authenticate(AppPreferencesHelper.INSTANCE.getUserName(), AppPreferencesHelper.INSTANCE.getUserPassword(), Utils.getDevicesUniqueID(), false)
            .andThen(hortiboxLoader(authB64))
            .zipWith(webshopCatalogueLoader(authB64), (productListWithProducts, wshopCatalogues) -> getProductListWithPublishedProperty(productListWithProducts, wshopCatalogues))
            .zipWith(AppDbHelper.getInstance().getProductListWithProductsWithImages(), (serverList, localList) -> merge(serverList, localList))
            .flatMap(mergeResult -> updateNonConflictingData(mergeResult));

    }

    private List<ProductListWithProducts> getProductListWithPublishedProperty(List<ProductListWithProducts> remote,
                                                                              List<WshopCatalogue> webshopCatalogues){
        for(ProductListWithProducts list : remote){
            // A list is published only if its id appears among the webshop catalogues. An empty
            // catalogue list marks every list as not published.
            boolean isPublished = WshopListCatalogues.contains(webshopCatalogues, list.getListProduct().getId());
            list.getListProduct().setOnWebshop(isPublished);
        }

        return remote;
    }

    /**
     * All non conflicting changes are saved to database, and new result is returned
     * @param mergeResult result changes
     * @return new MergerResult with only conflicting changes
     */
    private Maybe<MergeResult> updateNonConflictingData(MergeResult mergeResult) {
        List<String> conflictingListIds = new ArrayList<>();
        //get all conflicting list ids
        for(Product p : mergeResult.getConflicts()){
            if(!conflictingListIds.contains(p.getCodeProductList())) {
                conflictingListIds.add(p.getCodeProductList());
            }
        }
        //prevent delete of updated list
        for(ProductList l : mergeResult.getDeleteList()){
            // A list deleted on the server is held back if any of its products were edited
            // locally, so local edits are not lost.
            if(Product.isEdited(Product.getByCodeProductList(mergeResult.getDelete(), l.getId()))){
                conflictingListIds.add(l.getId());
            }
        }

        //find conflicting changes in this result
        MergeResult conflictingMergeResult = new MergeResult();
        // A conflict moves its whole list, with every insert, update and delete for that list, out
        // of the result to be written. It does not move just the conflicting product.
        for(String listId : conflictingListIds){
            MergeResult subConflictingResult = mergeResult.findByProductList(listId);
            mergeResult.removeAll(subConflictingResult);
            conflictingMergeResult.addAll(subConflictingResult);
        }

        // The database is written before the conflicts are emitted, so if the write fails no
        // conflicts are returned.
        return updateDb(mergeResult).andThen(Single.just(conflictingMergeResult)).toMaybe();
    }

    /**
     * Compare local and server list, and build synchronisation to update local data
     * @param serverList list from server
     * @param localList list from local database
     * @return synchronisation result
     */
    private MergeResult merge(List<ProductListWithProducts> serverList, List<ProductListWithProducts> localList) {
        MergeResult mergeResult = new MergeResult();

        //list from Server
        for(ProductListWithProducts serverListWithProducts : serverList){
            //find list with same id in local data
            ProductListWithProducts localListWithProducts = ProductListWithProducts.find(localList, serverListWithProducts.getListProduct().getId());
            // Removing each matched list from localList is required: whatever is left after this
            // loop is treated as deleted on the server. This also changes the caller's list.
            localList.remove(localListWithProducts);
            if(localListWithProducts == null){//new list
                //save lists and products
                mergeResult.getInsertList().add(serverListWithProducts.getListProduct());
                //for insertion, merge id not filled
                mergeResult.getInsert().addAll(serverListWithProducts.getProducts());
            }else{//existing list
                //save local list (may be updated or not)
                mergeResult.getUpdateList().add(serverListWithProducts.getListProduct());
                //compare products of both lists
                mergeResult.addAll(merge(localListWithProducts, serverListWithProducts));
            }
        }

        //list deleted on server
        for(ProductListWithProducts toDeleteList : localList){
            mergeResult.getDeleteList().add(toDeleteList.getListProduct());
            mergeResult.getDelete().addAll(toDeleteList.getProducts());
        }
        return mergeResult;
    }

    /**
     * Test if remote data is newer than local data.
     * @param localDateCreation local creation date
     * @param remoteDateCreation remote creation date
     * @return true if remote data is newer than local one, or if local date is null
     */
    private boolean isRemoteNewerThanLocal(@Nullable Date localDateCreation, @Nullable Date remoteDateCreation){
        // A null local date counts as remote newer; a null remote date beside a local one does
        // not. Equal dates do not either, because before() is strict: local 10:00 and remote
        // 10:00 gives false.
        return ((localDateCreation == null) && (remoteDateCreation == null))
                || (localDateCreation == null)
                || (remoteDateCreation != null && localDateCreation.before(remoteDateCreation));
    }

    private MergeResult merge(ProductListWithProducts localListWithProducts, ProductListWithProducts serverListWithProducts) {

        MergeResult mergeResult = new MergeResult();

        // Returning an empty result leaves every product of this list untouched, including
        // products removed on the server. The list row itself is still queued for update by the
        // caller.
        if(!isRemoteNewerThanLocal(localListWithProducts.getListProduct().getDateModification(), serverListWithProducts.getListProduct().getDateModification())){
            //local list is newer or equals than that found in distant system => do not update
            return mergeResult;
        }

        //product from server
        for(Product serverProduct : serverListWithProducts.getProducts()){
            //find product in local db
            ProductWithImages localProduct = ProductWithImages.find(localListWithProducts.getProductsWithImages(), serverProduct.getId());
            // As with lists, the matched local product is removed so that only local products
            // missing on the server remain for deletion.
            localListWithProducts.getProductsWithImages().remove(localProduct);
            if(localProduct == null){//new product
                mergeResult.getInsert().add(serverProduct);
            }else{//same product
                if(isUnsafe(localProduct.getProduct(), serverProduct)){//test product integrity
                    serverProduct.setState(localProduct.getProduct().getState());
                    mergeResult.getConflicts().add(serverProduct);
                }else {
                    // A local product in UPLOADED state is neither updated nor reported as a
                    // conflict.
                    if(localProduct.getProduct().getState() != Product.StateEnum.UPLOADED) {
                        //allows update only when local is not conflicting
                        mergeResult.getUpdate().add(serverProduct);
                    }
                }
            }
        }

        //deleted product
        for(ProductWithImages toDeleteProduct : localListWithProducts.getProductsWithImages()){
            mergeResult.getDelete().add(toDeleteProduct.getProduct());
        }
        return mergeResult;
    }

    /**
     * Only label, comment and available quantity are compared. A difference in any other field
     * never makes a conflict, and an unedited local product is always overwritten.
     */
    private boolean isUnsafe(Product localProduct, Product serverProduct) {
        boolean hasSameValues = Objects.equals(localProduct.getLabel(), serverProduct.getLabel())
                && Objects.equals(localProduct.getComment(), serverProduct.getComment())
                && localProduct.getQtyAvailable() == serverProduct.getQtyAvailable();
        return !hasSameValues && localProduct.isEdited();
    }

    public Completable updateDb(MergeResult mergeResult) {
        AppDbHelper appDbHelper = AppDbHelper.getInstance();
        // The steps run strictly in sequence: lists first, then products. A failing step stops the
        // later ones, and earlier writes are not undone by this method.
        return appDbHelper.insertLists(mergeResult.getInsertList()).
                andThen(appDbHelper.updateLists(mergeResult.getUpdateList()))
                .andThen(appDbHelper.deleteList(mergeResult.getDeleteList()))
                .andThen(appDbHelper.insertProducts(mergeResult.getInsert()))
                .andThen(appDbHelper.updateProducts(mergeResult.getUpdate()))
                .andThen(appDbHelper.deleteProductsAndCleanImages(mergeResult.getDelete()));
    }


    private Maybe<List<WshopCatalogue>> webshopCatalogueLoader(String authB64) {
        return XolApi.getInstance().getWebshopCatalogue(authB64)
                .map(response -> {
                    // A failed or empty catalogue response is not an error. It yields an empty
                    // list, so all lists are set as not published.
                    if(response.code() != 200 || response.body() == null){
                        return new ArrayList<WshopCatalogue>();
                    }
                    if(response.body().getListeCatalogue().getCatalogues()==null){
                        return new ArrayList<WshopCatalogue>();
                    }
                    return response.body().getListeCatalogue().getCatalogues();
                });
    }

    /**
     * Load data from HortiBox. Read list from root folder, then load content from each CSV file.
     *
     * @param authB64 auth value
     * @return list read from server
     */
    private Maybe<List<ProductListWithProducts>> hortiboxLoader(String authB64) {
        // Lists are read from the out folder, while uploads write to the in folder.
        return XolApi.getInstance().getHortiboxFiles(authB64, "interne/edispo/out")
                .onErrorResumeNext(e -> {
                    //TODO do not search deeper error, use result code
                    if(e.getCause() instanceof XMLStreamException){//empty folder error
                        return Single.just(new HboxFtpRoot());
                    }else{
                        // Any other load error fails the whole run, wrapped in UpdateException.
                        throw new UpdateException(e);
                    }
                })
                .map(r -> (r == null || r.getFiles() == null) ? new ArrayList<HboxFtpFile>() : r.getFiles())
                //create ProductList from HboxFtp files
                .map(hboxFtpFiles -> {
                    List<ProductList> productLists = new ArrayList<>();
                    for(HboxFtpFile hboxFtpFile : hboxFtpFiles){
                        // Only CSV files become lists; other files in the folder are ignored.
                        if(hboxFtpFile.isCsv()){
                            ProductList productList = new ProductList();
                            productList.setName(hboxFtpFile.getFileName());
                            productList.setUrl(hboxFtpFile.getUrl());
                            productLists.add(productList);
                        }
                    }
                    return productLists;
                })
                //flatMap to be able to load each csv file
                .flattenAsObservable(productLists -> productLists)
                //load each CSV file content
                .flatMap(productList -> XolApi.getInstance().getHortiboxFile(productList.getUrl()).toObservable(), Pair::new)
                //create a ProductListWithProducts from csv content
                .flatMapMaybe(pair -> {
                    //file is encoded in CP1252, read as string
                    String rawCsv = new String(pair.second.bytes(), "CP1252");
                    // The name and url parsed from the CSV are overwritten below with the values
                    // of the server file. A file the parser can't make a list of, such as one
                    // without a product row, is left out.
                    ProductListWithProducts productListWithProducts = ProductCsvParser.INSTANCE.parse(rawCsv);
                    if (productListWithProducts == null) return Maybe.empty();
                    //set productlist values from ftp file properties
                    productListWithProducts.getListProduct().setName(pair.first.getName());
                    productListWithProducts.getListProduct().setUrl(pair.first.getUrl());
                    return Maybe.just(productListWithProducts);
                })
                .toList()
                .toMaybe();
    }

    class UpdateException extends Exception{

        UpdateException(Throwable cause) {
            super(cause);
        }
    }
}
