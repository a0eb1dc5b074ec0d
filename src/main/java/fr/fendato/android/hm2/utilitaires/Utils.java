package fr.fendato.android.hm2.utilitaires;

import android.annotation.SuppressLint;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import fr.fendato.android.hm2.Hm2App;

/**
 * Classe utilitaire contenant divers méthodes utilisées dans l'application
 */
public class Utils
{
    // Private constructor, can't be instanciable
    private Utils() { }

    /**
     * Tracer une exception dans les logs
     */
    @SuppressLint("LongLogTag")
    public static void printStackTrace(Throwable e){
        // Only the message is logged, not the stack. A null message logs "null".
        if (e != null)
            Log.e("printStackTrace", String.valueOf(e.getMessage()));
    }

    /**
     * Retourne la chaine permettant l'authentification sur le Web service
     * A passer dans le header
     * @param user      : l'identifiant de connexion
     * @param password  : le mot de passe de connexion
     * @return          : retourne la chaine encodée en base 64
     */
    public static String getAuthB64(String user, String password){
        // Example: user "u" and password "p" encode the string "u:p".
        String source = user + ":" + password;
        return "Basic " + Base64.encodeToString(source.getBytes(), Base64.NO_WRAP);
    }

    public static String getDevicesUniqueID() {
        String devicesUniqueId = Settings.Secure.getString(Hm2App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // Devices without an id all share the value "Unknown".
        if(devicesUniqueId == null || devicesUniqueId.equals("")){
            devicesUniqueId = "Unknown";
        }

        return devicesUniqueId;
    }
}
