/*
 * Maps one Catalogue node, keeping only its external number element.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "Catalogue")
public class WshopCatalogue {
  @Element(name = "numeroExterne")
  String numeroExterne;

  public String getNumeroExterne() {
    return this.numeroExterne;
  }

}
