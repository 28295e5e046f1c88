/*
 * Closes the Main activity when an offer wall shown from the back button confirms, whatever the
 * response type.
 */
package com.synonix.liedetectormachine;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.CallbackResponse.TYPE;

class ExitCallback implements CallbackResponse {
	final Main main;
	
	ExitCallback(Main main)
	{
		this.main = main;
	}
	
	@Override
	public void onConfirmation(TYPE type) 
	{
		
		main.finish();
	}

}
