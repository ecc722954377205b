/*
 * A value row in the adapter's flat list. equals and hashCode cover id, title and value, so when
 * only a reading changes the diff sees the same item with changed contents. Null fields compare
 * equal to each other through Objects.equals.
 */
package com.bosch.de.tt.evlazo.mvc.info.systeminfo;

import java.util.Objects;

public class SystemInfoItem extends SystemInfoListItem {

  public String value;

  public SystemInfoItem(String id, String title, String value) {
    super(id, title);
    this.value = value;
  }

  @Override
  public boolean equals(Object otherObject) {
    if (this == otherObject) {
      return true;
    }

    if (otherObject == null || getClass() != otherObject.getClass()) {
      return false;
    }
    SystemInfoItem otherItem = (SystemInfoItem) otherObject;

    return Objects.equals(id, otherItem.id)
            && Objects.equals(title, otherItem.title)
            && (Objects.equals(value, otherItem.value));
  }

  public String getValue() {
    return value;
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, title, value);
  }

  public void setValue(String value) {
    this.value = value;
  }
}
