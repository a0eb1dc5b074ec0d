/*
 * Base view model that gives subclasses one snackbar message channel and shared access to the
 * context, preferences, database and schedulers. It also keeps a container for Rx subscriptions:
 * subclasses pass each one to add(), and all of them are disposed when the view model is cleared.
 * The showSnackbarMessage overloads turn plain strings, format strings, resource ids and
 * throwables into one text set on snackbarMessage.
 */
package fr.fendato.android.hm2.viewmodels.utils;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.crashlytics.android.Crashlytics;

import fr.fendato.android.hm2.Hm2App;
import fr.fendato.android.hm2.data.local.AppDbHelper;
import fr.fendato.android.hm2.data.local.AppPreferencesHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;

public class ViewModel extends AndroidViewModel {

    /**
     * Holds the subscriptions passed to add(); it is cleared in onCleared so they do not outlive
     * the view model.
     */
    private final CompositeDisposable disposableContainer = new CompositeDisposable();

    private SnackbarMessage snackbarMessage = new SnackbarMessage();

    /**
     * Static, so every view model instance shares one SchedulerProvider.
     */
    private static final SchedulerProvider scheduler = new SchedulerProvider();


    public ViewModel(@NonNull Application application) {
        super(application);
     }

    public SnackbarMessage getSnackbarMessage(){
        return snackbarMessage;
    }

    protected void showSnackbarMessage(String message){
        snackbarMessage.setValue(message);
    }

    protected void showSnackbarMessage(String message, Object... arg){
        // Locale.FRANCE fixes number formatting; for example, a "%.1f" pattern with 1.5 gives
        // "1,5" whatever the device locale.
        snackbarMessage.setValue( String .format( Locale.FRANCE, message, arg));
    }

    protected void showSnackbarMessage(@StringRes Integer id){
        snackbarMessage.setValue(getContext().getString(id));
    }

    protected void showSnackbarMessage(@StringRes Integer id, Object... arg){
        snackbarMessage.setValue(getContext().getString(id, arg));
    }
    /**
     * A null throwable shows the plain resource string. Otherwise the throwable's message, or its
     * toString() when the message is null, fills the resource's format argument. Unlike the
     * Throwable-only overload, nothing is logged to Crashlytics.
     */
    protected void showSnackbarMessage(@StringRes Integer id, @Nullable Throwable t){
        if (t == null){
            showSnackbarMessage(id);
        } else {
            String message;
            if (t.getMessage() != null) message = t.getMessage();
            else message = t.toString();
            showSnackbarMessage(id, message);
        }
    }

    /**
     * Shows the raw error text and also reports the throwable to Crashlytics.
     */
    protected void showSnackbarMessage(Throwable t) {
        String message;
        if (t.getMessage() != null) message = t.getMessage();
        else message = t.toString();
        Crashlytics.logException(t);
        snackbarMessage.setValue(message);
    }

    protected Context getContext(){
        return Hm2App.getContext();
    }

    protected AppPreferencesHelper getPreferences(){
        return AppPreferencesHelper.INSTANCE;
    }

    public SchedulerProvider getScheduler(){
        return scheduler;
    }

    protected AppDbHelper getDb() {return AppDbHelper.getInstance();}


    public void add(Disposable disposable) {
        disposableContainer.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear() disposes every held subscription but leaves the container usable, and this
        // happens before the superclass cleanup runs.
        disposableContainer.clear();
        super.onCleared();
    }

}
