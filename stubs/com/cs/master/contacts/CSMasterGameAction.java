/* Stand-in for the CSMaster host framework's game actions (outside code). */
package com.cs.master.contacts;

public enum CSMasterGameAction {
	ENTER_SERVER, CREATE_ROLE, LOGIN, LEVEL_UP, ROLE_LOGOUT
}
