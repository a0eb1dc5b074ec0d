/*
 * Holds the ServiceWS nodes listed inline under listeService and checks membership by service
 * number.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * NodeList of services, see HboxService
 */
@SuppressWarnings("WeakerAccess")
@Root(strict = false, name = "listeService")
public class HboxServiceList {

  @ElementList(inline = true, name = "ServiceWS", required = false)
  private List<HboxService> services;

  public List<HboxService> getServices() {
    return this.services;
  }

  /**
   * Scans the services in order, comparing numeroService. A missing list, as when no ServiceWS
   * element was read, counts as not containing the number.
   */
  public boolean contains(int serviceNumber) {

    if (this.services == null) {
      return false;
    }

    for (HboxService l : this.services) {
      if (l.getNumeroService() == serviceNumber) {
        return true;
      }
    }

    return false;
  }

}
