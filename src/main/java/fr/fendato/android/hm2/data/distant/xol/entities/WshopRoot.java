/*
 * Unwraps the catalogue-to-fetch response down to its catalogue list.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import android.support.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "CatalogueARecupererWS")
public class WshopRoot {

  @Element(name = "listeCatalogue")
  private WshopListCatalogues listeCatalogue;

  /**
   * Returns an empty list object when listeCatalogue was not read; that object's catalogue list is
   * still null.
   */
  @NonNull
  public WshopListCatalogues getListeCatalogue() {
    return (this.listeCatalogue == null) ? new WshopListCatalogues() : this.listeCatalogue;
  }

}
