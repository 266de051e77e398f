package com.gartavia.utils;

/**
 * Types of role data handed to doJuHeSubmitGameData.
 */
public class JuHeConstants {

	/**
	 * The value reaches the container unchanged as the type argument.
	 */
	public static final String JUHE_DATA_ROLE_LOGIN = "roleLogin";

	public static final String JUHE_DATA_CREATE_ROLE = "createRole";

	public static final String JUHE_DATA_ROLE_LEVELUP = "roleLevelUp";

}
