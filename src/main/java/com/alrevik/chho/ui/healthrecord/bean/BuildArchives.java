/*
 * Result of saving an archive: key, token, zone, domain and buildResult.
 */
package com.alrevik.chho.ui.healthrecord.bean;

public class BuildArchives {
    public String key;
    public String token;
    public String zone;
    public String domain;
    public int buildResult;
}
