/*
 * Looks up gateways held by the administration service from the service factory singleton. It can
 * check whether a serial number already maps to a gateway, or whether a personal login name is
 * already in use.
 */
package com.bosch.de.tt.evlazo.util;

import android.content.Context;

import com.bosch.de.tt.evlazo.domain.model.Gateway;
import com.bosch.de.tt.evlazo.service.ServiceFactory;

public class EvlaZoFieldUtils {

  public static boolean isGatewayAlreadyRegistered(
      final Context context, final String gatewaySerialNumber) {

    return ServiceFactory.getInstance()
            .getAdministrationService()
            .getGateway(gatewaySerialNumber)
        != null;
  }

  public static boolean isGatewayNameAlreadyAssign(final String gatewayName) {
    for (final Gateway gateway :
        ServiceFactory.getInstance().getAdministrationService().getAllGateway()) {
      // The name comparison is exact and case-sensitive, and the first match ends the scan.
      if (gateway.getPersonalLoginName().equals(gatewayName)) {
        return true;
      }
    }
    return false;
  }
}
