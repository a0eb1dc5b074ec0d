/*
 * Holds the licence nodes listed inline under LicencesDeviceServiceWS and looks one up by device
 * ID.
 */
package fr.fendato.android.hm2.data.distant.xol.entities;

import android.support.annotation.Nullable;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * NodeList of license, see HboxLicenceDeviceService
 */
@Root(strict = false, name = "LicencesDeviceServiceWS")
public class HboxLicenceDeviceServiceList {

  @ElementList(inline = true, name = "LicenceDeviceServiceWS", required = false)
  private List<HboxLicenceDeviceService> licences;

  public List<HboxLicenceDeviceService> getLicencesDeviceService() {
    return this.licences;
  }

  /**
   * When no list was read, returns a fresh licence whose flags are both false, not null. Null
   * means a list exists but has no entry for this device. deviceId must be non-null.
   */
  @Nullable
  public HboxLicenceDeviceService find(String deviceId) {

    if (this.licences == null) {
      return new HboxLicenceDeviceService();
    }

    for (HboxLicenceDeviceService l : this.licences) {
      if (deviceId.equals(l.getNumeroPeripherique())) {
        return l;
      }
    }

    return null;
  }
}
