/*
 * Pairs a saved comic with the path of its file.
 */
package com.app.yarolegovich.gallery;

/**
 * A saved comic in the gallery: the path of its file.
 */
public class Image {
	public String path;

	public Image(String path) {
		this.path = path;
	}
}
