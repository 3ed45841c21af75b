/*
 * Event sent to the shown screen; MainActivity sends 3 for back.
 */
package com.app.core.util;

/**
 * An event handed to the shown fragment; type 3 is the back key.
 */
public class BusEvent {
	public int EventType;

	public BusEvent(int eventType) {
		EventType = eventType;
	}
}
