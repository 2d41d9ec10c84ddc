/*
 * Holds the base server address and two endpoint URLs, both built from that address when the class
 * loads.
 */
package com.lorrorex.onlinestudy.config;

/**
 * The server address comes from the system property onlinestudy.server; every URL is server + "/"
 * + the constant's name without "Url".
 */
public class ApiUrls {

	/**
	 * Without the property, the local default on port 8080 is used. Every URL here and in the
	 * other Apis classes copies this value when its class loads, so a later assignment does not
	 * change them.
	 */
	public static String server = System.getProperty("onlinestudy.server", "http://localhost:8080");

	public static final String subjectByPhaseUrl = server + "/subjectByPhase";

	public static final String uploadUrl = server + "/upload";
}
