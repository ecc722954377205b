/*
 * A section header item carrying the loading flag. loading is part of equals and hashCode, so when
 * it flips with the same id, the diff rebinds the header and the progress bar is shown or hidden.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import java.util.Objects;

public class SystemInfoListHeader extends SystemInfoListItem {
  public boolean loading;

  public SystemInfoListHeader(
          String id, String title, boolean loading
  ) {
    super(id, title);
    this.loading = loading;
  }

  @Override
  public boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }

    if (otherObject == null || getClass() != otherObject.getClass()) {
      return false;
    }

    SystemInfoListHeader otherHeader = (SystemInfoListHeader) otherObject;
    return loading == otherHeader.loading
            && Objects.equals(id, otherHeader.id)
            && Objects.equals(title, otherHeader.title);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, loading);
  }

  public boolean isLoading() {
    return loading;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }
}
