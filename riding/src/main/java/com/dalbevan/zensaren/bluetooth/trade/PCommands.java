/*
 * Public final subclass of Commands that adds no members of its own.
 */
package com.dalbevan.zensaren.bluetooth.trade;

public final class PCommands extends Commands {
	
}
