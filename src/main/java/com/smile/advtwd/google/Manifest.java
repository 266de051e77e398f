/*
 * Exposes one constant: the app's C2D_MESSAGE permission name string.
 */
package com.smile.advtwd.google;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE = "com.smile.advtwd.google.permission.C2D_MESSAGE";
	}
}
