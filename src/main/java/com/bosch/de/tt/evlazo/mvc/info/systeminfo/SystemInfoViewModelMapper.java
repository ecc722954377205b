/*
 * Turns section pairs and requests into the sections to show. For each pair in order, requests
 * whose header equals the section id become rows in request order if they are valid. Any of them
 * not yet loaded marks the section as loading. Every request is checked once per section.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import android.content.Context;
import android.util.Pair;

import com.bosch.de.tt.evlazo.mvc.info.systeminfo.request.SystemInfoRequest;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoViewModelMapper {
  public static List<SystemInfoSection> viewModel(
          final List<Pair<String, String>> headerNamePairList,
          final List<SystemInfoRequest> requests,
          final Context context
  ) {
    List<SystemInfoSection> infoPages = new ArrayList<>();

    for (Pair<String, String> headerNamePair : headerNamePairList) {
      List<SystemInfoRow> rowList = new ArrayList<>();

      SystemInfoSection systemInfoSection =
              new SystemInfoSection(headerNamePair.first, headerNamePair.second, false);

      for (SystemInfoRequest request : requests) {
        if (systemInfoSection.getId().equals(request.getHeader())) {
          if (request.isValid()) {
            String title = request.getLocalizedTitle(context);
            rowList.add(
                    new SystemInfoRow(
                            systemInfoSection.getTitle() + title,
                            title,
                            request.getLocalizedValue(context)
                    )
            );
          }

          // An invalid request still marks the section as loading until it has loaded.
          if (!request.isLoaded()) {
            systemInfoSection.setLoading(true);
          }
        }
      }
      systemInfoSection.setList(rowList);

      // Two requests that are both loaded and invalid leave no rows, so the section is dropped. If
      // one is still unloaded, the header stays, with a progress bar and no rows.
      if (!systemInfoSection.isLoading() && rowList.isEmpty()) {
        continue;
      }

      infoPages.add(
              systemInfoSection
      );
    }

    return infoPages;
  }
}
