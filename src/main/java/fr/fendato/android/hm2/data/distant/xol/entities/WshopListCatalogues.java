/*
 * Holds the Catalogue nodes listed inline under listeCatalogue and offers a static lookup by
 * external number that ignores case.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import android.support.annotation.NonNull;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "listeCatalogue")
public class WshopListCatalogues {
  @ElementList(inline = true, name = "Catalogue", required = false)
  private List<WshopCatalogue> catalogues;

  public List<WshopCatalogue> getCatalogues() {
    return this.catalogues;
  }

  /**
   * The list is a parameter and must be non-null. getCatalogues returns null when no Catalogue
   * element was read, so check it before calling.
   */
  public static boolean contains(List<WshopCatalogue> catalogues, @NonNull String numeroExterne) {
    for (WshopCatalogue catalogue : catalogues) {
      if (numeroExterne.equalsIgnoreCase(catalogue.getNumeroExterne())) {
        return true;
      }
    }
    return false;
  }
}
