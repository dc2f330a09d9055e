/*
 * Data holder for a tab: name, type code and channel. The constructor sets only name and type,
 * leaving channel null.
 */
package com.talrotor.apollo.cms.model;

import java.io.Serializable;

@SuppressWarnings("all")
public class TabEntity implements Serializable {

    public int tabType;
    public String name;
    public String channel;

    /**
     * Tab type codes compared against tabType.
     */
    public static final int CONTENT = 1001;
    public static final int MY = 1002;
    public static final int RECOMMEND = 1003;

    public TabEntity(String name, int tabType) {
        this.name = name;
        this.tabType = tabType;
    }
}
