/*
 * Carries an initialization outcome as a boolean flag and an extension string. The constructors
 * set neither, one or both, leaving unset fields at false and null.
 */
package com.u8.sdk;

public class InitResult {
	private boolean isSDKExit;
	private  String extension;
	
	public InitResult()
	{
		
	}

	public InitResult(boolean isSdkExit)
	{
		this.isSDKExit = isSdkExit;
	}
	
	public InitResult(boolean isSdkExit, String extension) {
		this.isSDKExit = isSdkExit;
		this.extension = extension;
	}

	public boolean isSDKExit()
	{
		return isSDKExit;
	}

	public void setSDKExit(boolean isSdkExit)
	{
		this.isSDKExit = isSdkExit;
	}

	public String getExtension()
	{
		return extension;
	}

	public void setExtension(String extension)
	{
		this.extension = extension;
	}
	
}
