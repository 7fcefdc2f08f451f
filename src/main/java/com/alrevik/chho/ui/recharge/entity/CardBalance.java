/*
 * Carries a card balance, in yuan, kept as text rather than a number.
 */
package com.alrevik.chho.ui.recharge.entity;

public class CardBalance {

    public String balance;// 余额(元)
}
