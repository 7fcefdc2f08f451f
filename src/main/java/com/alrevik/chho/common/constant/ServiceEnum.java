/*
 * Service types pairing a numeric id with a display name, e.g. INQUIRY is 1.
 */
package com.alrevik.chho.common.constant;

public enum ServiceEnum {

	INQUIRY(1,"图文问诊");

	ServiceEnum(int id,String name){
		this.id = id;
		this.name = name;
	}
	
	private int id;
	
	private String name;
	
}
