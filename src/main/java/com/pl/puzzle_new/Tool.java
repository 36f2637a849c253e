/*
 * Holds two private integer coordinates, both starting at zero.
 */
package com.pl.puzzle_new;

public class Tool {
	private int x = 0;
	private int y = 0;
}
