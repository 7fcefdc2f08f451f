package com.alrevik.chho.ui.patients.bean;

import java.util.List;

/**
 * Province, city or district, with its child areas.
 */
public class QiluArea {
    public String code;
    public String name;
    public List<QiluArea> childArea;
}
