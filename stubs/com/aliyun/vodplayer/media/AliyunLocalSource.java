package com.aliyun.vodplayer.media;

/** Stand-in for the Aliyun VOD player SDK: a source played by its address; no title is shown. */
public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() { return source; }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public void setSource(String source) { this.source = source; }

        public void setTitle(String title) { }

        public AliyunLocalSource build() { return new AliyunLocalSource(source); }
    }
}
