/*
 * Holds one service message as a code, a text and a boolean status, with plain getters and
 * setters, and assigns no meaning to the values.
 */
package com.bosch.de.tt.evlazo.mvc.info;

/**
 * Class which saves the service messages.
 */

public class InfoServiceMessage {

   public String code;

   public String text;

   public boolean status;

   public InfoServiceMessage(String code, String text, boolean status) {
      this.code = code;
      this.text = text;
      this.status = status;
   }

   public String getCode() {
      return code;
   }

   public boolean getStatus() {
      return status;
   }

   public String getText() {
      return text;
   }

   public void setCode(String code) {
      this.code = code;
   }

   public void setStatus(boolean status) {
      this.status = status;
   }

   public void setText(String text) {
      this.text = text;
   }

}
