package com.mx.talbetia.lord.data;

/**
 * 应用配置：商城编号、当前店铺编号和服务器地址
 * */
public class AppConfig {
	/** The mall's member id sent as "mid" with every request. */
	public static String mid = "8611";
	/** The uid of the store being shown; set before HomeStoreActivity opens. */
	public static String uid = "";
	/**
	 * The shop server's address. It is read from the system property "shop.server", so a run
	 * points it at the server it started on this machine.
	 */
	public static String serverUrl = System.getProperty("shop.server", "http://localhost:8611/");
}
