/*
 * Declares a deprecated callback that receives a package's update message and its forced and
 * recommended version strings.
 */
package com.daldavel.module.activeuser.appversioncheck;

@Deprecated
public interface AppVersionCheckListener {

	@Deprecated
	public void receivedResponse(String packageName, String updateMessage, String forceVersion, String recommendVersion);

}
