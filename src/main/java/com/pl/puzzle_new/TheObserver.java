package com.pl.puzzle_new;

/**
 * Pane2 calls this from WinChecker, and MainActivity uses it to show the win text.
 */
public interface TheObserver
{
	  /** Called when the puzzle is solved. */
    void callback();  
}
