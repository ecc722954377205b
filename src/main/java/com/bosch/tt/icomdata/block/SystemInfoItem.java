/*
 * Wraps one SystemInfoItemTemplate and passes every get and set straight through to it, so the
 * item holds no values of its own.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;

/** This class represent individual system info items in the system info block. **/
public class SystemInfoItem {

    /**
     * The object passed to the constructor; the setters change it directly.
     */
    public SystemInfoItemTemplate template;

    public SystemInfoItem(SystemInfoItemTemplate templates) {
        template = templates;
    }

    public String getId() {
        return template.getId();
    }

    public String getNo() {
        return template.getNo();
    }

    public String getTok() {
        return template.getTok();
    }

    public String getVer() {
        return template.getVer();
    }

    public void setId(String id) {
        template.setId(id);
    }

    public void setNo(String no) {
        template.setNo(no);
    }

    public void setTok(String tok) {
        template.setTok(tok);
    }

    public void setVer(String ver) {
        template.setVer(ver);
    }
}
