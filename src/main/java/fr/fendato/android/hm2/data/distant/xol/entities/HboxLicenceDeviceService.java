/*
 * Maps one LicenceDeviceServiceWS node of the licence response: a device's subscription to a
 * service, with state flags, identifiers and date text. Two date elements are read:
 * dateSouscription, which must be present, and dateDeSouscription, which may be absent. Each has
 * its own getter that parses dd/MM/yyyy HH:mm:ss and returns null when the text does not match.
 * getDebugInstance builds an instance outside XML reading, marked active, not blocked and bound to
 * the current device ID.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import fr.fendato.android.hm2.utilitaires.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represent the value of a list node, see HboxLicenceServiceRoot
 */
@Root(strict = false, name = "LicenceDeviceServiceWS")
public class HboxLicenceDeviceService {

  @Element(name = "dateSouscription")
  private String dateSouscription;

  @Element(name = "actif")
  private boolean actif;
  @Element(name = "bloque")
  private boolean bloque;
  @Element(name = "numeroTablette")
  private String numeroTablette;
  @Element(name = "numeroPeripherique")
  private String numeroPeripherique;
  @Element(name = "numeroService")
  private int numeroService;

  /**
   * Reads the optional dateDeSouscription element, not dateSouscription, which getDateSouscription
   * parses.
   */
  public Date getDateDeSouscription() {
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    try {
      return dateFormat.parse(this.dateDeSouscription);
    } catch (ParseException e) {
      return null;
    }
  }

  @Element(name = "dateDeSouscription", required = false)
  String dateDeSouscription;

  @Element(name = "numeroSociete")
  private int numeroSociete;

  public Date getDateSouscription() {
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    try {
      return dateFormat.parse(this.dateSouscription);
    } catch (ParseException e) {
      return null;
    }
  }

  public boolean isActif() {
    return this.actif;
  }

  public boolean isBloque() {
    return this.bloque;
  }

  public String getNumeroPeripherique() {
    return this.numeroPeripherique;
  }

  public int getNumeroService() {
    return this.numeroService;
  }

  public int getNumeroSociete() {
    return this.numeroSociete;
  }

  public String getNumeroTablette() {
    return this.numeroTablette;
  }

  /**
   * Only the flags and the device ID are set; numeric fields stay 0 and the other strings stay
   * null.
   */
  public static HboxLicenceDeviceService getDebugInstance() {
    HboxLicenceDeviceService stub = new HboxLicenceDeviceService();
    stub.bloque = false;
    stub.actif = true;
    stub.numeroPeripherique = Utils.getDevicesUniqueID();
    return stub;
  }

}
