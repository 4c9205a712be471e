// Stand-in for the outside ad SDK's download settings: holds what it is given.
package cn.solratra.show.model;

public final class DownloadConfig {
    private String id;
    private int type;

    public void setId(String id) {
        this.id = id;
    }

    public void setSourceId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMode(int type) {
        this.type = type;
    }
}
