/*
 * Maps one ServiceWS node of the service response: a service's number, company number, name and
 * active flag, with its subscription date kept as text. The non-strict root ignores any other
 * child element.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Represent the value of a list node, see HboxServiceRoot
 */

@Root(strict = false, name = "ServiceWS")
public class HboxService {

  @Element(name = "numeroService")
  private int numeroService;
  @Element(name = "actif")
  private boolean actif;
  @Element(name = "numeroSociete")
  private int numeroSociete;

  public int getNumeroService() {
    return numeroService;
  }

  public int getNumeroSociete() {
    return numeroSociete;
  }

  @Element(name = "nom")
  private String nom;
  @Element(name = "dateSouscription")
  private String dateSouscription;

  public String getNom() {
    return nom;
  }

  /**
   * Parses day/month/year with 24-hour time in the French locale; text that does not match returns
   * null.
   */
  public Date getDateSouscription() {
    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.FRANCE);
    try {
      return dateFormat.parse(this.dateSouscription);
    } catch (ParseException e) {
      return null;
    }
  }

  public boolean isActif() {
    return actif;
  }



}
