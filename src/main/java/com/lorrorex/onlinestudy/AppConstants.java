/*
 * Declares no fields or methods, and being final it cannot be subclassed.
 */
package com.lorrorex.onlinestudy;

public final class AppConstants {
}
