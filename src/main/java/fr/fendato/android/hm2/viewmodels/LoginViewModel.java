/*
 * Handles sign-in. start restores the saved user name and skips the form when both name and
 * password are stored. onLoginClick validates the fields and authenticates against the licence
 * service; on success it stores the credentials and fires userLoggedInEvent. Failures are mapped
 * to snackbar messages, and a blocked-device answer wipes the local database and pictures. A
 * stored non-null password is what counts as logged in, which is why ListsViewModel and
 * MainViewModel clear it to log the user out.
 */
package fr.fendato.android.hm2.viewmodels;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Environment;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.R;
import fr.fendato.android.hm2.data.distant.xol.Licence;
import fr.fendato.android.hm2.data.distant.xol.LicenceException;
import fr.fendato.android.hm2.utilitaires.FileUtils;
import fr.fendato.android.hm2.utilitaires.Utils;
import fr.fendato.android.hm2.viewmodels.utils.SingleLiveEvent;
import fr.fendato.android.hm2.viewmodels.utils.ViewModel;

import io.reactivex.Completable;

import java.io.File;

import retrofit2.HttpException;

public class LoginViewModel extends ViewModel {
  public final ObservableField<String> login = new ObservableField<>();
  public final ObservableField<String> password = new ObservableField<>();
  public final ObservableBoolean isLoading = new ObservableBoolean(false);
  public final ObservableField<String> userErrorField = new ObservableField<>();
  public final ObservableField<String> passwordErrorField = new ObservableField<>();
  public final SingleLiveEvent<Void> userLoggedInEvent = new SingleLiveEvent<>();

  public LoginViewModel(Application application) {
    super(application);
  }

  public void start() {
    String savedUserName = getPreferences().getUserName();
    String savedPassword = getPreferences().getUserPassword();
    // An empty saved name is not copied into the field, but it still passes the logged-in check
    // below, which only needs both values to be non-null.
    if (savedUserName != null && !savedUserName.equals("")) {
      login.set(savedUserName);
    }
    if (savedUserName != null && savedPassword != null) {
      //user already logged in
      setUpCrashlyticsUser();
      userLoggedInEvent.call();
    }
  }

  /**
   * Validates user and password before attempting to authenticate a user
   *
   * @return true if all fields are valid
   */
  private boolean canAutenticate() {
    // Both fields are checked before returning, so both error messages can show at once.
    boolean canAutenticate = true;
    if (TextUtils.isEmpty(login.get())) {
      userErrorField.set(getContext().getString(R.string.error_field_required));
      canAutenticate = false;
    }
    // Check for a valid password, if the user entered one.
    String sPasswordValue = password.get();
    // Passwords shorter than two characters are rejected. Null, meaning nothing was typed, shows
    // "field required"; "" or "a" shows "invalid password".
    if (sPasswordValue == null || sPasswordValue.length() < 2) {
      int err = sPasswordValue != null ? R.string.error_invalid_password : R.string.error_field_required;
      passwordErrorField.set(getContext().getString(err));
      canAutenticate = false;
    }
    return canAutenticate;
  }


  public void onLoginClick() {
    if (canAutenticate()) {
      add(Licence.instance.authenticate(login.get(), password.get(), Utils.getDevicesUniqueID(), false)
          .subscribeOn(getScheduler().io())
          .observeOn(getScheduler().ui())
          .subscribe(this::handleLoginSuccessful, this::handleLicenceException));
    }
  }

  /**
   * saveCredentials must run first, because setUpCrashlyticsUser reads the user name back from
   * preferences.
   */
  private void handleLoginSuccessful() {
    saveCredentials();
    setUpCrashlyticsUser();
    userLoggedInEvent.call();
  }

  private void setUpCrashlyticsUser() {
    Crashlytics.setUserIdentifier(getPreferences().getUserName());
  }

  private void handleLicenceException(Throwable e) {
    if (e instanceof HttpException) {
      // A 401 means wrong credentials; any other HTTP code is reported as a connection problem.
      int msg = ((HttpException) e).code() == 401
          ? R.string.login_failed
          : R.string.msg_no_internet;
      showSnackbarMessage(msg);
    } else if (e instanceof LicenceException) {
      LicenceException licenceException = (LicenceException) e;
      switch (licenceException.getType()) {
        case SERVICE_NOT_SUBSCRIBED:
          showSnackbarMessage(R.string.msg_edispo_unavailable, login.get());
          break;
        case BLOCKED_DEVICE:
          //message bloqué et effacement de la base de données
          cleanLocalDB();
          break;
        default:
          showSnackbarMessage(R.string.msg_edispo_no_licence);
          break;
      }
    } else {
      showSnackbarMessage(e);
    }
  }

  /**
   * Attention cette fonctionnalité ne doit pas être confondue avec la déconnexion volontaire
   * ici on est dans le cas ou la SN nous dit que la tablette est bloquée on efface tout
   */
  private void cleanLocalDB() {
    // Links are deleted first, then images and their files, then products and lists, so no link
    // row outlives the rows it points to. Only the password field is cleared afterwards; the saved
    // name stays.
    add(Completable.fromAction(() -> {
      getDb().productImageLinkDAO().deleteAll();
      getDb().imageDao().deleteAll();

      File pictureFolder = new File(Hm2App.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());
      FileUtils.deleteDirectoryFiles(getContext(), pictureFolder);

      getDb().productDao().deleteAll();
      getDb().productListDao().deleteAll();
    })
        .subscribeOn(getScheduler().io())
        .observeOn(getScheduler().ui())
        .subscribe(() -> {
              password.set("");
              showSnackbarMessage(R.string.msg_edispo_blocked);
            },
            throwable -> showSnackbarMessage(throwable)
        ));
  }

  private void saveCredentials() {
    // True only when the typed name differs from the saved one: saved "abc" with typed "abc" gives
    // false, and typed "xyz" gives true. ListsViewModel reads this flag to run one automatic sync.
    boolean isFirstSession = null != login.get() && !login.get().equals(getPreferences().getUserName());
    getPreferences().setFirstUserLogin(isFirstSession);
    getPreferences().setUserName(login.get());
    getPreferences().setUserPassword(password.get());
  }
}
