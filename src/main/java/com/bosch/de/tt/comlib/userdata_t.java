/*
 * Holds connection and credential settings in a native struct reached by pointer, and each getter
 * and setter reads or writes one field through ComLibJNI. The no-argument constructor allocates
 * the struct and owns it. The pointer constructor wraps an existing struct and owns it only when
 * told to.
 */
package com.bosch.de.tt.comlib;

public class userdata_t {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public userdata_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(userdata_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native struct only when owned, then zeroes the pointer so a second call or the
   * finalizer does nothing. Any accessor called afterwards passes a zero pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_userdata_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public userdata_t() {
    this(ComLibJNI.new_userdata_t(), true);
  }
  
  /**
   * No field values are stored in Java: each value lives only in the native struct, so reading one
   * back always goes through ComLibJNI.
   */
  public void setUseSecureCommunication(boolean value) {
    ComLibJNI.userdata_t_useSecureCommunication_set(swigCPtr, this, value);
  }
  
  public boolean getUseSecureCommunication() {
    return ComLibJNI.userdata_t_useSecureCommunication_get(swigCPtr, this);
  }
  
  public void setServerHost(String value) {
    ComLibJNI.userdata_t_serverHost_set(swigCPtr, this, value);
  }
  
  public String getServerHost() {
    return ComLibJNI.userdata_t_serverHost_get(swigCPtr, this);
  }
  
  public void setJumpHost(String value) {
    ComLibJNI.userdata_t_jumpHost_set(swigCPtr, this, value);
  }
  
  public String getJumpHost() {
    return ComLibJNI.userdata_t_jumpHost_get(swigCPtr, this);
  }
  
  /**
   * The jump host port is carried as a String, not as a number.
   */
  public void setJumpHostPort(String value) {
    ComLibJNI.userdata_t_jumpHostPort_set(swigCPtr, this, value);
  }
  
  public String getJumpHostPort() {
    return ComLibJNI.userdata_t_jumpHostPort_get(swigCPtr, this);
  }
  
  public void setGatewayId(String value) {
    ComLibJNI.userdata_t_gatewayId_set(swigCPtr, this, value);
  }
  
  public String getGatewayId() {
    return ComLibJNI.userdata_t_gatewayId_get(swigCPtr, this);
  }
  
  public void setGatewayPassword(String value) {
    ComLibJNI.userdata_t_gatewayPassword_set(swigCPtr, this, value);
  }
  
  public String getGatewayPassword() {
    return ComLibJNI.userdata_t_gatewayPassword_get(swigCPtr, this);
  }
  
  public void setUserPassword(String value) {
    ComLibJNI.userdata_t_userPassword_set(swigCPtr, this, value);
  }
  
  public String getUserPassword() {
    return ComLibJNI.userdata_t_userPassword_get(swigCPtr, this);
  }
  
  public void setUserAgent(String value) {
    ComLibJNI.userdata_t_userAgent_set(swigCPtr, this, value);
  }
  
  public String getUserAgent() {
    return ComLibJNI.userdata_t_userAgent_get(swigCPtr, this);
  }
  
}
