/*
 * Hands the application to AppInit.init when the process starts.
 */
package com.norletia.birimcevirici;

import startup.AppInit;

public class Application extends android.app.Application{

	@Override
	public void onCreate() {
		super.onCreate();
		AppInit.init(this);
	}



}
