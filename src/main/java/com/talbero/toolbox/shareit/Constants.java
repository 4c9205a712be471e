/*
 * Process-wide, mutable mode value that starts at 1.
 */
package com.talbero.toolbox.shareit;

public final class Constants 
{ 
	public static int mode = 1;
}
