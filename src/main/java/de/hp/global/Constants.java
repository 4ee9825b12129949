/*
 * Static constants for callers: the base URL from ServerAddress.of, two string values, version and
 * schreibfehler integers, and connect and read timeouts.
 */
package de.hp.global;

public class Constants {

	/**
	 * Produktiv
	 */
	public  static final String BASE_URL = ServerAddress.of("https://www.learning-portal.example/hpquiz/");
	public static final String API_KEY = "ss2";

	public static final int version = 14;
	public static final String TIME_STAMP = "ss1";
	public static final int schreibfehler = 1;
	public static final long CONNECT_TIMEOUT = 10;
	public static final long READ_TIMEOUT = 10;
}
