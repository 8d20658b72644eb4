/*
 * Holds three distinct integer codes that tell upload, scan and storage requests apart.
 */
package ru.zalrora.mmbbase;

public class RequestCodes {

	public static final int REQUEST_UPLOAD 	= 4;
	public static final int REQUEST_SCAN 	= 5;
	public static final int REQUEST_STORAGE = 13;
}
