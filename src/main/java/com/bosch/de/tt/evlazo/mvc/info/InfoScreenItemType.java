package com.bosch.de.tt.evlazo.mvc.info;

import com.bosch.de.tt.evlazo.util.listutil.ListItem;

/**
 * Class of handling a list item in the root menu of info menu. It links the screen type to
 * the item, allowing to navigate to the selected menu item's corresponding screen.
 */
public class InfoScreenItemType {
   /**
    * Rows with HEADER type are display-only section titles in the menu.
    */
   public ListItem item;
   public InfoScreenType screenType;

   /**
    * Constructor.
    *
    * @param item       List item to be clicked.
    * @param screenType Target screen when the list item is selected.
    */
   public InfoScreenItemType(ListItem item, InfoScreenType screenType) {
      this.screenType = screenType;
      this.item = item;
   }

   /**
    * Retrieve the list item.
    *
    * @return List item.
    */
   public ListItem getItem() {
      return item;
   }

   /**
    * Retrieve the screen type of the list item.
    *
    * @return Screen type.
    */
   public InfoScreenType getScreenType() {
      return screenType;
   }

   /**
    * Set the current list item.
    *
    * @param item The new list item.
    */
   public void setItem(ListItem item) {
      this.item = item;
   }
}
