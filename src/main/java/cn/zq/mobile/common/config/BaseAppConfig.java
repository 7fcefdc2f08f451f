/*
 * Builds a static external-storage folder path from PROJECT_NAME once, when the class initializes.
 */
package cn.zq.mobile.common.config;

import android.os.Environment;

public class BaseAppConfig{
	public static String PROJECT_NAME = "Project";

	public static String SD_CARD_PATH = Environment.getExternalStorageDirectory().toString() + "/" + PROJECT_NAME + "/";
}
