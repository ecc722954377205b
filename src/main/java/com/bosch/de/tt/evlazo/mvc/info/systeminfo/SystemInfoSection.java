/*
 * A titled group of rows built by the mapper. loading starts as passed in and is set to true if
 * any matching request has not loaded. list starts as an empty ArrayList, and setList stores the
 * given list itself.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import java.util.ArrayList;
import java.util.List;

public class SystemInfoSection {
  public String id;
  public String title;
  public boolean loading;
  public List<SystemInfoRow> list;

  public SystemInfoSection(String id, String title, boolean loading) {
    this.id = id;
    this.title = title;
    this.loading = loading;
    this.list = new ArrayList<>();
  }

  public String getId() {
    return id;
  }

  public List<SystemInfoRow> getList() {
    return list;
  }

  public String getTitle() {
    return title;
  }

  public boolean isLoading() {
    return loading;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setList(List<SystemInfoRow> list) {
    this.list = list;
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
