/*
 * Shows twenty thumbnails in a horizontal Gallery fed by an anonymous adapter built on the Thumbs
 * array. As soon as one is touched, it ends itself and hands the touched position back to the
 * activity that started it for a result.
 */
package com.pl.puzzle_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Lets the player choose the picture. Item p shows the thumbnail of MainActivity's Lista entry p,
 * and touching it returns p to MainActivity as the int extra "name".
 */
public class GalleryView extends Activity
{
	/**
	 * Array index is the picture number the adapter and listener use, so reordering entries
	 * changes which number a given thumbnail sends back.
	 */
	int[] Thumbs = { R.drawable.l1, R.drawable.l2, R.drawable.l3, R.drawable.l4, R.drawable.l5,
			R.drawable.l6, R.drawable.l7, R.drawable.l8, R.drawable.l9, R.drawable.l10,
			R.drawable.l11, R.drawable.l12, R.drawable.l13, R.drawable.l14, R.drawable.l15,
			R.drawable.l16, R.drawable.l17, R.drawable.l18, R.drawable.l19, R.drawable.l20 };

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);

		Gallery gallery = (Gallery) findViewById(R.id.Gallery01);
		gallery.setAdapter(new BaseAdapter()
		{
			public int getCount()
			{
				return Thumbs.length;
			}

			public Object getItem(int position)
			{
				return position;
			}

			public long getItemId(int position)
			{
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A new ImageView is built on every call and convertView is ignored, so each
				// scroll creates fresh views.
				ImageView image = new ImageView(GalleryView.this);
				image.setImageResource(Thumbs[position]);
				return image;
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v, int position, long id)
			{
				Intent result = new Intent();
				result.putExtra("name", position);
				// The result is set before finish so the caller receives it; leaving by Back
				// instead gives the caller RESULT_CANCELED with no data.
				setResult(RESULT_OK, result);
				finish();
			}
		});
	}
}
