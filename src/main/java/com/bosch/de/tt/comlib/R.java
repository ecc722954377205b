package com.bosch.de.tt.comlib;

public final class R {
  
  private R() {
    
  }
}
