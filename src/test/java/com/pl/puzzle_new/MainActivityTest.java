/*
 * Drives MainActivity and its Pane2 play area under Robolectric the way a player would: touches go
 * through dispatchTouchEvent and buttons through performClick. Each test starts from a freshly
 * set-up activity and reads Pane2's fields directly: CurTab for what sits in each slot, OrgTabCopy
 * for each tile's home, and Mode and PuzToSwap for touch state. Helpers must follow play order: a
 * first tap moves Mode from 0 to 1 before slots can be picked, and draw must follow solve before
 * the win text or the next-picture tap can be checked.
 */
package com.pl.puzzle_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private Pane2 pane;

	@Before
	public void startGame()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Read once here; a test that recreates the activity must read Panel1 from the new
		// activity instead.
		pane = activity.Panel1;
	}

	private void tap(float x, float y)
	{
		// Only ACTION_DOWN is sent, with no UP, so every check here relies on Pane2 reacting to
		// the down event alone.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
		pane.dispatchTouchEvent(down);
		down.recycle();
	}

	/** Taps the middle of slot (i,j). */
	private void tapSlot(int i, int j)
	{
		Pane2.BitmapExt slot = pane.OrgTabCopy[i][j];
		// Taps the centre of the box of the tile whose home is (i,j); for example, a box from 0 to
		// 160 across gives x = 80.
		tap((slot.x0 + slot.x1) / 2, (slot.y0 + slot.y1) / 2);
	}

	/** Brings every tile home by touches, as a player would. */
	private void solve()
	{
		// Mode 0 shows the whole picture, and one tap switches to tiles before any slot can be
		// picked.
		if (pane.Mode == 0)
			tap(1, 1);
		for (int i = 0; i < pane.NX; i++)
			for (int j = 0; j < pane.NY; j++)
			{
				Pane2.BitmapExt home = pane.OrgTabCopy[i][j];
				// Fills slots in order: the tile that belongs at (i,j) is fetched from the slot
				// its cur_i/cur_j name and swapped in. Earlier slots are never disturbed, since
				// that tile cannot be sitting in one of them.
				if (pane.CurTab[i][j] != home)
				{
					tapSlot(home.cur_i, home.cur_j);
					tapSlot(i, j);
				}
			}
	}

	/** Draws the screen as the device would; the win check runs in Pane2.onDraw. */
	private void draw()
	{
		View screen = activity.getWindow().getDecorView();
		// The drawing itself is discarded; only the side effects of onDraw matter.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private String sizeText()
	{
		return ((TextView) activity.findViewById(R.id.textView1)).getText().toString();
	}

	private int winTextVisibility()
	{
		return activity.findViewById(R.id.textView2).getVisibility();
	}

	private void click(int id)
	{
		activity.findViewById(id).performClick();
	}

	@Test
	public void startShowsWholePictureAtTwoByTwo()
	{
		assertEquals(320, pane.Puzzle.getWidth());
		assertEquals(241, pane.Puzzle.getHeight());
		assertEquals("Size: 2x2", sizeText());
		assertEquals(View.INVISIBLE, winTextVisibility());
		assertEquals(0, pane.Mode);
	}

	@Test
	public void touchesShowTilesThenMarkAndSwapTwo()
	{
		tap(1, 1);
		assertEquals(1, pane.Mode);

		Pane2.BitmapExt first = pane.CurTab[0][0];
		Pane2.BitmapExt second = pane.CurTab[1][1];
		tapSlot(0, 0);
		assertSame(first, pane.PuzToSwap);
		assertSame(pane.OrgTabCopy[0][0], pane.PuzToMark);
		tapSlot(1, 1);
		assertSame(second, pane.CurTab[0][0]);
		assertSame(first, pane.CurTab[1][1]);
		assertEquals(1, first.cur_i);
		assertEquals(1, first.cur_j);
		assertEquals(null, pane.PuzToMark);
	}

	@Test
	public void solvedPuzzleShowsWinTextAndNextTouchLoadsNextPicture()
	{
		// Starting at 18 lets two wins step 18, 19, then 0, showing the number wraps after the
		// last of the twenty pictures.
		activity.position = 18;
		solve();
		draw();
		assertEquals(View.VISIBLE, winTextVisibility());
		tap(1, 1);
		assertEquals(19, activity.position);
		assertEquals(View.INVISIBLE, winTextVisibility());

		solve();
		draw();
		tap(1, 1);
		assertEquals(0, activity.position);
	}

	@Test
	public void buttonsChangeGridSizeButNotBelowTwo()
	{
		// ImageButton01 grows the grid by one and imageButton2 shrinks it; two shrinks from 3 stop
		// at 2.
		click(R.id.ImageButton01);
		assertEquals("Size: 3x3", sizeText());
		assertEquals(3, pane.CurTab.length);
		assertEquals(3, pane.CurTab[0].length);

		click(R.id.imageButton2);
		click(R.id.imageButton2);
		assertEquals("Size: 2x2", sizeText());
		assertEquals(2, pane.CurTab.length);
	}

	@Test
	public void sizeButtonAfterWinGivesResizedPuzzleToPlay()
	{
		// After a win, a size button swaps in a fresh board, so the next tap only enters Mode 1
		// and position stays 3, both when growing and when shrinking.
		activity.position = 3;
		solve();
		draw();
		click(R.id.ImageButton01);
		assertEquals(View.INVISIBLE, winTextVisibility());
		tap(1, 1);
		assertEquals(3, activity.position);
		assertEquals(1, pane.Mode);

		solve();
		draw();
		click(R.id.imageButton2);
		tap(1, 1);
		assertEquals(3, activity.position);
	}

	@Test
	@Config(qualifiers = "w400dp-h300dp-land")
	public void landscapePictureAsHighAsScreenIsDrawn()
	{
		// A 400x300 dp landscape screen gives the picture the full 300 height; drawing it in both
		// modes must not fail.
		assertEquals(300, pane.Puzzle.getHeight());
		draw();
		tap(1, 1);
		draw();
	}

	@Test
	public void recreatedActivityKeepsPictureAndGridSize()
	{
		activity.position = 7;
		click(R.id.ImageButton01);
		// recreate goes through save and restore, so position and grid size must survive it.
		activity = controller.recreate().get();
		assertEquals(7, activity.position);
		assertEquals("Size: 3x3", sizeText());
		assertEquals(3, activity.Panel1.CurTab.length);
	}

	@Test
	public void galleryPickLoadsThatPictureAndCancelKeepsIt()
	{
		click(R.id.imageButton1);
		Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(GalleryView.class.getName(), open.getComponent().getClassName());

		GalleryView gallery = Robolectric.buildActivity(GalleryView.class, open).setup().get();
		Gallery pictures = (Gallery) gallery.findViewById(R.id.Gallery01);
		assertEquals(20, pictures.getCount());
		// Goes to GalleryView's listener, which returns 4 as the result.
		pictures.performItemClick(null, 4, 4);
		ShadowActivity picked = shadowOf(gallery);
		assertTrue(gallery.isFinishing());
		assertEquals(Activity.RESULT_OK, picked.getResultCode());

		shadowOf(activity).receiveResult(open, picked.getResultCode(), picked.getResultIntent());
		assertEquals(4, activity.position);
		Bitmap h5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.h5);
		// Picture 4 must be drawable h5: its pixel at (200,150) must equal the shown picture's
		// pixel at (160,120).
		assertEquals(h5.getPixel(200, 150), pane.Puzzle.getPixel(160, 120));

		Bitmap shown = pane.Puzzle;
		// A canceled result with no intent must leave position and the very same Puzzle bitmap in
		// place.
		shadowOf(activity).receiveResult(open, Activity.RESULT_CANCELED, null);
		assertEquals(4, activity.position);
		assertSame(shown, pane.Puzzle);
	}

	@Test
	public void touchInStripPastLastTilePicksLastTile()
	{
		click(R.id.ImageButton01);
		tap(1, 1);
		// 320x241 cut 3x3 leaves 2 columns and 1 row of pixels outside the tiles.
		tap(319, 240.5f);
		assertSame(pane.CurTab[2][2], pane.PuzToSwap);
	}

	@Test
	public void mixerPutsEachTileInExactlyOneSlot()
	{
		// Builds a 4 by 3 board directly; each tile's cur_i/cur_j must match its slot, and the
		// twelve placed tiles must be exactly the twelve homes, so mixing neither loses nor
		// duplicates any.
		pane.AppCleanerAndStarter(4, 3);
		Set<Pane2.BitmapExt> placed = new HashSet<Pane2.BitmapExt>();
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 3; j++)
			{
				Pane2.BitmapExt tile = pane.CurTab[i][j];
				placed.add(tile);
				assertEquals(i, tile.cur_i);
				assertEquals(j, tile.cur_j);
			}
		Set<Pane2.BitmapExt> home = new HashSet<Pane2.BitmapExt>();
		for (Pane2.BitmapExt[] column : pane.OrgTabCopy)
			home.addAll(Arrays.asList(column));
		assertEquals(home, placed);
		assertEquals(12, placed.size());
	}

	@Test
	public void pickingSameTileTwiceChangesNothing()
	{
		tap(1, 1);
		// Columns are cloned so the swaps cannot alter the snapshot; picking one slot twice must
		// leave the board unchanged and PuzToSwap cleared.
		Pane2.BitmapExt[][] before = { pane.CurTab[0].clone(), pane.CurTab[1].clone() };
		tapSlot(1, 0);
		tapSlot(1, 0);
		assertTrue(Arrays.deepEquals(before, pane.CurTab));
		assertEquals(null, pane.PuzToSwap);
	}
}
