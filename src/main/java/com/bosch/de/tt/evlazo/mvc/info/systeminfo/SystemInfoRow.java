/*
 * Mutable holder for one row built by the mapper: the id is the section title plus the row title,
 * and the value is the localized reading.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

public class SystemInfoRow {

  public String id;

  public String title;

  public String value;

  public SystemInfoRow(String id, String title, String value) {
    this.id = id;
    this.title = title;
    this.value = value;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getValue() {
    return value;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
