// Stand-in for the outside ad SDK's download request: holds what it is given.
package cn.solratra.show.model;

public final class DownloadRequest {
    private String id;
    private String sid;
    private String cid;
    private String version;
    private int type;
    private String url;
    private String title;
    private String description;

    public void setId(String id) { this.id = id; }
    public void setSid(String sid) { this.sid = sid; }
    public void setCid(String cid) { this.cid = cid; }
    public void setVersion(String version) { this.version = version; }
    public void setType(int type) { this.type = type; }
    public void setUrl(String url) { this.url = url; }
    public String getUrl() { return url; }
    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setTicker(String ticker) { this.description = ticker; }
}
