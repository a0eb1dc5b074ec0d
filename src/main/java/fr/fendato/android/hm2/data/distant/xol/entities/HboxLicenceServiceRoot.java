/*
 * Unwraps the licence web service response down to its list of device licences.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import android.support.annotation.NonNull;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * root of response to xOL license web service
 */
@Root(strict = false, name = "ListeLicenceDeviceServiceWS")
public class HboxLicenceServiceRoot {

  @Element(name = "LicencesDeviceServiceWS")
  private HboxLicenceDeviceServiceList licences;

  /**
   * Falls back to an empty list object, so callers can call find without a null check; find then
   * yields an inactive licence.
   */
  @NonNull
  public HboxLicenceDeviceServiceList getLicencesDevice() {
    return (this.licences == null) ? new HboxLicenceDeviceServiceList() : this.licences;
  }

}
