/*
 * Describes one lesson item as mutable fields that travel together as one object when serialized.
 * Callers choose between local and remote playback from exist, path, extensions and uri, and the
 * type number chooses the kind of content. No setter checks its input. cover has a getter but no
 * setter here.
 */
package com.quaterio.addis.aliplayer;

import java.io.Serializable;

/**
 * One lesson item: a video (types 0, 1, 2, 5), HTML text (3) or a document (4). A downloaded
 * item (exist) lives at path + extensions, otherwise at uri.
 */
public class DBVideoBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing
     * or retyping a field changes it, and objects serialized before the change then fail to
     * deserialize.
     */
    private int tid;
    private int type;
    private String name;
    private boolean exist;
    private String uri;
    private String path;
    private String extensions;
    private String cover;
    private boolean is_free;
    private boolean buy;
    private int popup_time;
    private String qid;

    public int getTid() { return tid; }
    public void setTid(int tid) { this.tid = tid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isExist() { return exist; }
    public void setExist(boolean exist) { this.exist = exist; }
    public String getUri() { return uri; }
    public void setUri(String uri) { this.uri = uri; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getExtensions() { return extensions; }
    public void setExtensions(String extensions) { this.extensions = extensions; }
    public String getCover() { return cover; }
    public boolean is_free() { return is_free; }
    public void setIs_free(boolean is_free) { this.is_free = is_free; }
    public boolean isBuy() { return buy; }
    public void setBuy(boolean buy) { this.buy = buy; }
    public int getPopup_time() { return popup_time; }
    public void setPopup_time(int popup_time) { this.popup_time = popup_time; }
    public String getQid() { return qid; }
    public void setQid(String qid) { this.qid = qid; }
}
