package com.dradara.repaircamry;

/**
 * A section of the manual: its name in the sections dialog and its 1-based starting page.
 */
public class Session {

    private int id;
    private String name;
    private Integer initialPage;

    public Session(int id, String name, int initialPage) {
        this.id = id;
        this.name = name;
        this.initialPage = initialPage;
    }

    public String getName() {
        return name;
    }

    public Integer getInitialPage() {
        return initialPage;
    }
}
