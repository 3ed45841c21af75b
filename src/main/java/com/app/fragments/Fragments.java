/*
 * Integer ids passed to app.showFragment by the fragments in this package.
 */
package com.app.fragments;

public class Fragments {
	public static final int
				blank = 1,
				home = 2,
				start = 3,
				comicList = 4,
				galList = 5,
				comic = 6,
				comicDisplay = 7,
				moreList = 8,
				exitDoYa = 9;
}
