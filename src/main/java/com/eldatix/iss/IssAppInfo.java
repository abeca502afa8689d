/*
 * Supplies fixed application metadata to the Titanium runtime through ITiAppInfo. Every getter
 * returns a constant, and the constructor ignores the application object it is given.
 */
package com.eldatix.iss;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class IssAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";
		
	/**
	 * The app argument is neither stored nor read, so no getter depends on it.
	 */
	public IssAppInfo(TiApplication app) {
	}

	/**
	 * Always reports production, whatever build produced the package.
	 */
	@Override
	public String getDeployType() {
		return "production";
	}

	@Override
	public String getId() {
		return "com.eldatix.iss";
	}

	@Override
	public String getName() {
		return "ISS";
	}

	@Override
	public String getVersion() {
		return "1.0.2";
	}

	@Override
	public String getPublisher() {
		return "Example Publisher";
	}

	@Override
	public String getUrl() {
		return "http://";
	}

	@Override
	public String getCopyright() {
		return "2015 by Example Publisher";
	}

	@Override
	public String getDescription() {
		return "undefined";
	}

	@Override
	public String getIcon() {
		return "appicon.png";
	}

	@Override
	public boolean isAnalyticsEnabled() {
		return true;
	}

	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	@Override
	public boolean isFullscreen() {
		return false;
	}
	@Override
	public String getBuildType() {
		return "";
	}
}
