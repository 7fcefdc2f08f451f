/*
 * Serializable tag entry holding a numeric id, a display label and an int selection flag.
 */
package com.alrevik.chho.ui.inq.apply.bean;

import java.io.Serializable;

public class InqHealthTag implements Serializable {
    public int id;
    public String label;
    public int selected;
}
