/*
 * Holds one manual customer service entry: phone, title, working hours and an explanation.
 */
package com.alrevik.chho.ui.setting.bean;

//人工服务
public class CustomerServer {
    public String phone;
    public String title;
    public String worktime;
    public CustomerExplainBean customerExplain;
}
