// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served). 
// Where a consultation comes from.
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public String uri;
    public String title;
    public String custom;
    public boolean robotFirst;
    public long groupId;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
