/*
 * LitePal-persisted row pairing bID with bChapterId; extending LitePalSupport gives each instance
 * LitePal's save and query methods.
 */
package com.pelrorex.redpacket.bean;

import org.litepal.crud.LitePalSupport;

public class BookReadBean extends LitePalSupport {

    public String bID;

    public String bChapterId;
}
