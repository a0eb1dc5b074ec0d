/*
 * Unwraps the service web service response down to its service list.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import android.support.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * root of response to xOL service web service
 */
@Root(strict = false, name = "ListeServiceWS")
public class HboxServiceRoot {

  @Element(name = "listeService")
  private HboxServiceList listeService;

  /**
   * Substitutes an empty list object, whose contains returns false for any number, so callers need
   * no null check.
   */
  @NonNull
  public HboxServiceList getListeService() {
    return (this.listeService == null) ? new HboxServiceList() : this.listeService;
  }
}
