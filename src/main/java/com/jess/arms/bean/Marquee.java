/*
 * Carries the marquee settings as plain mutable fields with no checks. is_open, times and show
 * hold whatever ints the setters receive, and content stays null until it is set.
 */
package com.jess.arms.bean;

/**
 * The marquee over the player: content shows after times ticks hidden and stays for show ticks,
 * while is_open is 1.
 */
public class Marquee {
    private int show;
    private int is_open;
    private int times;
    private String content;

    public int getShow() { return show; }
    public void setShow(int show) { this.show = show; }
    public int getIs_open() { return is_open; }
    public void setIs_open(int is_open) { this.is_open = is_open; }
    public int getTimes() { return times; }
    public void setTimes(int times) { this.times = times; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
