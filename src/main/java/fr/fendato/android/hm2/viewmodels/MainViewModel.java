/*
 * Holds the main screen's connectivity flag and the database count of edited products. start
 * registers this object with NetworkMonitoring for the given lifecycle owner, which then reports
 * changes through onConnectionChanged. logout clears the stored password, which
 * LoginViewModel.start then reads as logged out.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;

import fr.fendato.android.hm2.viewmodels.utils.NetworkMonitoring;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

public class MainViewModel extends ViewModel implements NetworkMonitoring.OnConnectionChange {
  public final ObservableBoolean isNetworkAvailable = new ObservableBoolean(false);
  public final ObservableInt numberOfProductUpadating = new ObservableInt();
  public final ObservableBoolean isSending = new ObservableBoolean();
  public final LiveData<Integer> upDatingProductLiveData;

  public MainViewModel(@NonNull Application application) {
    super(application);
    upDatingProductLiveData = getDb().getEditedProductsNumber();
    isNetworkAvailable.set(NetworkMonitoring.isNetworkAvailable(getContext()));
  }

  @Override
  public void onConnectionChanged(boolean isConnected) {
    isNetworkAvailable.set(isConnected);
  }

  public void start(LifecycleOwner lifecycleOwner) {
    // Until this is called, isNetworkAvailable keeps the value read in the constructor.
    new NetworkMonitoring(lifecycleOwner, getContext(), this);
  }

  public void logout() {
    getPreferences().setUserPassword(null);
  }
}
