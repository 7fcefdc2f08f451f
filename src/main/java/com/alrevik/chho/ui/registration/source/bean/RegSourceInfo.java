/*
 * Holds a single package-private id string with no accessors.
 */
package com.alrevik.chho.ui.registration.source.bean;

public class RegSourceInfo{
    String id;
}
