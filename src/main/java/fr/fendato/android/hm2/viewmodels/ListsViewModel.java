/*
 * Drives the screen of product lists. It loads the lists with their products and images, syncs
 * with the remote side through UpdateLocal, walks the user through merge conflicts one list at a
 * time, and exports a list to CSV for sharing. A sync result with conflicts fills a queue of
 * MergeResult values. popNextConflict publishes the head of that queue into
 * currentConflictLiveData, and eraseLocalChanges resolves the current conflict and moves on to the
 * next, so the queue drains in order. A licence error or an HTTP 401 clears the stored password
 * and fires logOutEvent.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.data.UpdateLocal;
import fr.fendato.android.hm2.data.distant.utils.ProductCsvParser;
import fr.fendato.android.hm2.data.distant.xol.LicenceException;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;
import fr.fendato.android.hm2.data.local.MergeResult;
import fr.fendato.android.hm2.entities.ProductList;
import fr.fendato.android.hm2.entities.ProductListWithProducts;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.viewmodels.utils.NetworkMonitoring;
import fr.fendato.android.hm2.viewmodels.utils.SingleLiveEvent;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.HttpException;

public class ListsViewModel extends ViewModel {
  public final ObservableField<List<ProductListWithProducts>> listProductList = new ObservableField<>();
  public final ObservableField<String> appVersionName = new ObservableField<>();
  public final ObservableField<Date> lastSynchroDate = new ObservableField<>();
  public final ObservableBoolean isLoading = new ObservableBoolean(false);
  public final ObservableBoolean isNetworkAvailable = new ObservableBoolean(false);
  private final ObservableBoolean isShare = new ObservableBoolean();
  public final SingleLiveEvent<Void> logOutEvent = new SingleLiveEvent<>();
  public final MutableLiveData<MergeResult> currentConflictLiveData = new MutableLiveData<>();
  /**
   * Null until a sync returns conflicts; popNextConflict treats null the same as an empty queue.
   */
  private List<MergeResult> conflictedListsMergeResults = null;

  public ListsViewModel(@NonNull Application application) {
    super(application);

    // Connectivity is sampled once here, and syncData relies on this flag, so a sync starts only
    // if the device was online then or the flag has been set since.
    isNetworkAvailable.set(NetworkMonitoring.isNetworkAvailable(getContext()));
    appVersionName.set("1.12");
    //synchro en arriere plan de la premiere session lancee
    if (getPreferences().isFirstUserLogin()) {
      // The flag is cleared before syncData, so the automatic sync after a first login starts once
      // and not on every later construction.
      getPreferences().setFirstUserLogin(false);
      syncData();
    }
    lastSynchroDate.set(getPreferences().getLastSynchro());
  }

  /**
   * Errors go through handleSyncError, which clears isLoading and shows the message.
   */
  public void loadDbProductList() {
    add(getDb().getProductListWithProductsWithImages()
        .subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(listProductList::set, this::handleSyncError));
  }

  /**
   * Returns without doing anything when offline, so isLoading stays false and no message is shown.
   */
  public void syncData() {
    if (!isNetworkAvailable.get()) return;
    isLoading.set(true);
    add(UpdateLocal.INSTANCE.run()
        .subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(this::handleSyncResult, this::handleSyncError));
  }

  /**
   * Reloads the lists and stamps the sync time with the current clock whatever the result. An
   * empty result shows a success message. Otherwise one MergeResult per list is queued, looked up
   * by id in the order getAllLists returns them: conflicts on lists 4 and 9 give a queue of two,
   * and list 4 is shown first.
   */
  private void handleSyncResult(@NonNull MergeResult result) {
    loadDbProductList();
    final Date lastSynchro = new Date(Calendar.getInstance().getTimeInMillis());
    getPreferences().setLastSynchro(lastSynchro);
    //update date synchro
    lastSynchroDate.set(lastSynchro);
    isLoading.set(false);
    if (result.isEmpty()) {
      showSnackbarMessage(R.string.msg_synchro_xol_success);
    } else {
      //prepare conflictedListsMergeResults
      List<ProductList> allLists = result.getAllLists();
      conflictedListsMergeResults = new ArrayList<>();
      for (final ProductList pl : allLists) {
        conflictedListsMergeResults.add(result.findByProductList(pl.getId()));
      }
      popNextConflict();
    }
  }

  private void handleSyncError(Throwable e) {
    isLoading.set(false);
    // A LicenceException or an HTTP 401 means the credentials no longer hold. Clearing the
    // password makes LoginViewModel.start stop treating the user as logged in, and logOutEvent
    // then sends the user out. Any other error only shows its message.
    if (e instanceof LicenceException || (e instanceof HttpException && ((HttpException) e).code() == 401)) {
      AppPreferencesHelper.INSTANCE.setUserPassword(null);
      logOutEvent.call();
    } else {
      showSnackbarMessage(e.getMessage());
    }
  }

  public void popNextConflict() {
    // Takes from the head of the queue. Null is posted once the queue is empty or was never
    // filled, so observers can read it as meaning no conflict remains.
    MergeResult nextList = (conflictedListsMergeResults == null) || conflictedListsMergeResults.isEmpty()
        ? null
        : conflictedListsMergeResults.remove(0);
    currentConflictLiveData.setValue(nextList);
  }

  public void eraseLocalChanges(@NonNull MergeResult mergeResult) {
    // The conflicts are cancelled on the MergeResult before updateDb writes it. popNextConflict
    // runs right after, without waiting for the write, so the next conflict can appear while this
    // one is still being saved.
    mergeResult.cancelConflicts();
    add(UpdateLocal.INSTANCE.updateDb(mergeResult)
        .subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(
            () -> showSnackbarMessage(R.string.update_list_ok,
                mergeResult.getAllLists().get(0).getName()),
            e -> showSnackbarMessage(R.string.update_error, e)));
    popNextConflict();
  }

  public void setVisibility() {
    isShare.set(true);
  }

  public void share(ProductListWithProducts productListWithProducts) {
    final ProductList listProduct = productListWithProducts.getListProduct();
    final String filename = listProduct.getName() + ".csv";
    // Reloads the list by id instead of using the passed object, and loads its images before
    // serializing. If no list has that id, toSingle fails with NoSuchElementException, which
    // reaches the error handler. Lists with the same name write to the same file name.
    add(getDb().productListDao().getProductList(listProduct.getId()).toSingle()
        .flatMap(getDb()::loadImages)
        .subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(productList -> {
          String content = ProductCsvParser.INSTANCE.serialize(productList);
          try {
            FileUtils.writeFile(FileUtils.getFilePath(getContext(), filename), content);
            FileUtils.shareFile(getContext(), filename);
          } catch (IOException e) {
            showSnackbarMessage(e);
          }
        }, e -> showSnackbarMessage(e)));
  }
}
