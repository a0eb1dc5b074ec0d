/*
 * Checks that an account may use the app on this device, in order. The credentials are turned into
 * a Basic authorization value and the account is verified. Its subscribed services must include
 * the requested id, and then the device licence for that service must exist, be active and not be
 * blocked. Each failed check ends the Completable with a LicenceException of the matching type,
 * while network and HTTP failures arrive as the underlying errors.
 */
package fr.fendato.android.hm2.data.distant.xol;

import android.util.Base64;

import fr.fendato.android.hm2.data.distant.xol.entities.HboxLicenceDeviceService;

import io.reactivex.Completable;
import io.reactivex.Single;

public class Licence {
    public static final Licence instance = new Licence();

    private String getAuthB64(String login, String password) {
        // Base64 of "login:password" using the URL-safe alphabet without line breaks, prefixed
        // with "Basic ".
        return "Basic " + Base64.encodeToString((login + ":" + password).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Delegates with the fixed service id declared below.
     */
    public Completable authenticate(String login, String password, String deviceNumber, boolean modeDebug) {
        final int service_horticulture = 1013;
        return authenticate(login, password, deviceNumber, service_horticulture, modeDebug);
    }

    Completable authenticate(String login, String password, String deviceNumber, int service_id, boolean modeDebug) {
        String key = getAuthB64(login, password);

        // The account number returned here is not used; this call only gates the following ones.
        return XolApi.getInstance().authenticate(key)
                //On vérifie si le compte est abonné au service
                .flatMap(accountNumber -> XolApi.getInstance().getService(key))
                .map(serviceRoot -> serviceRoot.getListeService().contains(service_id))
                .map(serviceFound -> {
                    if (!serviceFound)
                        throw new LicenceException(LicenceException.Type.SERVICE_NOT_SUBSCRIBED);
                    return true;
                })
                //On vérifie si le service est actif sur cette tablette et cet utilisateur
                .flatMap(b  ->  modeDebug ? Single.just(HboxLicenceDeviceService.getDebugInstance()) : checkDevice(key, deviceNumber, service_id))
                .ignoreElement();
    }

    /**
     * The login argument receives the Basic authorization value from authenticate. A found licence
     * with a null tablet number counts as an unknown device, and the checks run in the order
     * unknown, disabled, blocked.
     */
    private Single checkDevice(String login, String deviceNumber, int serviceNumber) {
        return XolApi.getInstance().getLicenceDeviceService(login, deviceNumber, serviceNumber)
                .map(licenceServiceRoot -> licenceServiceRoot.getLicencesDevice().find(deviceNumber))
                .map(licenceService -> {
                    if (licenceService.getNumeroTablette() == null)
                        throw new LicenceException(LicenceException.Type.UNKNOWN_DEVICE);
                    if (!licenceService.isActif())
                        throw new LicenceException(LicenceException.Type.DISABLED_DEVICE);
                    if (licenceService.isBloque())
                        throw new LicenceException(LicenceException.Type.BLOCKED_DEVICE);
                    return Single.just(licenceService);
                });

    }
}
