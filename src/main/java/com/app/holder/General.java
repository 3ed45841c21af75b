/*
 * Holds one entry of the other-apps list: gvTitle is shown as the name, gvImage is appended to
 * AppListAdapter.iPath for the icon, and gvCommand is the url passed on a tap. Every field is null
 * until set.
 */
package com.app.holder;

/**
 * One app of the other-apps grid: its name, icon file and url.
 */
public class General {
	private String gvTitle, gvImage, gvCommand;

	public String getGvTitle() {
		return gvTitle;
	}

	public void setGvTitle(String gvTitle) {
		this.gvTitle = gvTitle;
	}

	public String getGvImage() {
		return gvImage;
	}

	public void setGvImage(String gvImage) {
		this.gvImage = gvImage;
	}

	public String getGvCommand() {
		return gvCommand;
	}

	public void setGvCommand(String gvCommand) {
		this.gvCommand = gvCommand;
	}
}
