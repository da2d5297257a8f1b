package com.ixvafen.muliao.beans;

/**
 * A red packet this user opened, kept in the local database: packet id, user code, conversation id.
 */
public class ReadPackageInsertBean {
    private String rid;
    private String userid;
    private String rdfrom;
    private String hasget;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRdfrom() {
        return rdfrom;
    }

    public void setRdfrom(String rdfrom) {
        this.rdfrom = rdfrom;
    }

    public String getHasget() {
        return hasget;
    }

    public void setHasget(String hasget) {
        this.hasget = hasget;
    }
}
